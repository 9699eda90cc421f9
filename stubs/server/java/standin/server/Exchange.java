/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * One request and its answer, wrapping com.sun.net.httpserver.HttpExchange with what the area handlers
 * need: the method, the path without its "/pr" prefixes, path patterns with {name} captures, query,
 * form (url-encoded) and JSON body parameters, the "token" header and its user, JSON and
 * error answers, and limit/offset paging.
 */
package standin.server;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Exchange {

    public static final String JSON_TYPE = "application/json;charset=UTF-8";

    private final HttpExchange http;
    private final Store store;
    private final String method;
    private final String rawPath;
    private final String path;
    private final Map<String, String> pathVars = new LinkedHashMap<String, String>();
    private Map<String, List<String>> query;
    private byte[] body;
    private Map<String, List<String>> form;
    private Object json;
    private boolean jsonParsed;
    private boolean responded;
    private int status;

    Exchange(HttpExchange http, Store store) {
        this.http = http;
        this.store = store;
        this.method = http.getRequestMethod().toUpperCase(Locale.ROOT);
        this.rawPath = http.getRequestURI().getRawPath();
        this.path = normalise(decode(rawPath));
    }

    /** Strips every leading "/pr" segment: "/pr/pr/api/v1/x" and "/pr/api/v1/x" both give "/api/v1/x". */
    public static String normalise(String p) {
        if (p == null || p.isEmpty()) {
            return "/";
        }
        while (p.startsWith("/pr/") || p.equals("/pr")) {
            p = p.substring(3);
        }
        if (p.isEmpty()) {
            p = "/";
        }
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        return p;
    }

    // ------------------------------------------------------------------ request

    public HttpExchange raw() {
        return http;
    }

    public Store store() {
        return store;
    }

    /** GET, POST, PUT, DELETE ... (upper case). */
    public String method() {
        return method;
    }

    /** The path with the "/pr" prefixes stripped, e.g. "/api/v1/users/login". */
    public String path() {
        return path;
    }

    /** The path as it arrived, e.g. "/pr/pr/api/v1/users/login". */
    public String rawPath() {
        return rawPath;
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    public String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct;
    }

    /**
     * True if the method matches (null or "*" = any) and the path matches the pattern segment by
     * segment; a segment "{name}" matches any one segment and is kept for pathVar(name).
     */
    public boolean matches(String wantedMethod, String pattern) {
        if (wantedMethod != null && !"*".equals(wantedMethod) && !wantedMethod.equalsIgnoreCase(method)) {
            return false;
        }
        String[] want = trimSlashes(pattern).split("/", -1);
        String[] have = trimSlashes(path).split("/", -1);
        if (want.length != have.length) {
            return false;
        }
        Map<String, String> vars = new LinkedHashMap<String, String>();
        for (int i = 0; i < want.length; i++) {
            String w = want[i];
            if (w.startsWith("{") && w.endsWith("}")) {
                if (have[i].isEmpty()) {
                    return false;
                }
                vars.put(w.substring(1, w.length() - 1), have[i]);
            } else if (!w.equals(have[i])) {
                return false;
            }
        }
        pathVars.clear();
        pathVars.putAll(vars);
        return true;
    }

    private static String trimSlashes(String s) {
        int b = 0;
        int e = s.length();
        while (b < e && s.charAt(b) == '/') {
            b++;
        }
        while (e > b && s.charAt(e - 1) == '/') {
            e--;
        }
        return s.substring(b, e);
    }

    /** A {name} capture of the last successful matches(). */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public Map<String, List<String>> queryParams() {
        if (query == null) {
            query = parseUrlEncoded(http.getRequestURI().getRawQuery());
        }
        return query;
    }

    /** First value of the query parameter, or null. */
    public String query(String name) {
        List<String> v = queryParams().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The raw body bytes (read once). */
    public byte[] body() throws IOException {
        if (body == null) {
            InputStream in = http.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    public String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, List<String>> formParams() throws IOException {
        if (form == null) {
            String ct = contentType().toLowerCase(Locale.ROOT);
            form = ct.startsWith("application/x-www-form-urlencoded") ? parseUrlEncoded(bodyText())
                    : new LinkedHashMap<String, List<String>>();
        }
        return form;
    }

    public String form(String name) throws IOException {
        List<String> v = formParams().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /**
     * The body parsed as JSON (Map / List / scalar, see Json), or null when the body is empty, is a
     * form, or is not JSON. Content type is not required: the app's PUT/DELETE may send none.
     */
    public Object json() throws IOException {
        if (!jsonParsed) {
            jsonParsed = true;
            String ct = contentType().toLowerCase(Locale.ROOT);
            if (!ct.startsWith("application/x-www-form-urlencoded")) {
                String text = bodyText().trim();
                if (!text.isEmpty()) {
                    try {
                        json = Json.parse(text);
                    } catch (JsonParseException e) {
                        if (ct.contains("json")) {
                            throw ApiException.badRequest("parameter.invalid", "请求内容不是有效的 JSON");
                        }
                    }
                }
            }
        }
        return json;
    }

    /** The JSON body as an object; an empty map when there is no JSON object body. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> jsonObject() throws IOException {
        Object j = json();
        return j instanceof Map ? (Map<String, Object>) j : new LinkedHashMap<String, Object>();
    }

    /**
     * A request parameter wherever the app put it: the query, then the form,
     * then a top-level field of a JSON body (as text). Null when absent.
     */
    public String param(String name) throws IOException {
        String v = query(name);
        if (v == null) {
            v = form(name);
        }
        if (v == null) {
            Object j = jsonObject().get(name);
            if (j != null) {
                v = j instanceof String ? (String) j : (j instanceof Map || j instanceof List) ? Json.toJson(j)
                        : j instanceof Number ? numberText((Number) j) : String.valueOf(j);
            }
        }
        return v;
    }

    private static String numberText(Number n) {
        if (n instanceof Double && n.doubleValue() == Math.rint(n.doubleValue())
                && !Double.isInfinite(n.doubleValue())) {
            return String.valueOf(n.longValue());
        }
        return String.valueOf(n);
    }

    /** param(name), or 400 parameter.required when missing or blank. */
    public String requireParam(String name) throws IOException {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiException.badRequest("parameter.required", "缺少参数 " + name);
        }
        return v;
    }

    /** param(name) trimmed, or 400 parameter.required with the message when missing or blank. */
    public String requireParam(String name, String message) throws IOException {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiException.badRequest("parameter.required", message);
        }
        return v.trim();
    }

    /** param(name) as an int; dflt when absent; 400 parameter.invalid when not a number. */
    public Integer intParam(String name, Integer dflt) throws IOException {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return dflt;
        }
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("parameter.invalid", "参数 " + name + " 不是数字: " + v);
        }
    }

    // ------------------------------------------------------------------ session

    /** The "token" header, or null. */
    public String token() {
        String t = header("token");
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    /** The user record of the token header, or null (live record: use Store.publicCopy to send it). */
    public Map<String, Object> currentUser() {
        return store.userOfToken(token());
    }

    /** The user of the token header; 401 login.authenticationFailed when the token is missing or unknown. */
    public Map<String, Object> requireUser() {
        Map<String, Object> u = currentUser();
        if (u == null) {
            throw ApiException.unauthorized("login.authenticationFailed",
                    token() == null ? "未登录，请先登录" : "登录已失效，请重新登录");
        }
        return u;
    }

    /** requireUser(), who must be the {uid} of the path; 403 operation.forbidden otherwise. */
    public Map<String, Object> requireOwner() {
        Map<String, Object> me = requireUser();
        if (!Store.same(me.get("id"), pathVar("uid"))) {
            throw ApiException.forbidden("operation.forbidden", "不能操作其他用户的数据");
        }
        return me;
    }

    /** Id of requireUser(). */
    public String requireUserId() {
        return Store.str(requireUser().get("id"));
    }

    // ------------------------------------------------------------------ answers

    /** The base URL as the app reached it, e.g. "http://127.0.0.1:40123/pr". */
    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isEmpty()) {
            return BackendServer.baseUrl();
        }
        return "http://" + host + "/pr";
    }

    /** A path relative to the base made absolute ("/files/a.apk" -> "http://host:port/pr/files/a.apk"). */
    public String absoluteUrl(String relative) {
        if (relative == null || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        return baseUrl() + (relative.startsWith("/") ? "" : "/") + relative;
    }

    public boolean responded() {
        return responded;
    }

    public int status() {
        return status;
    }

    /** 200 with the value as JSON. */
    public void ok(Object value) throws IOException {
        json(200, value);
    }

    public void json(int code, Object value) throws IOException {
        bytes(code, JSON_TYPE, Json.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** An error answer {"errorKey": "smartCommunity.errorCode.<key>", "errorMessage": message}. */
    public void error(int code, String key, String message) throws IOException {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errorKey", ApiException.fullKey(key));
        m.put("errorMessage", message == null ? "" : message);
        json(code, m);
    }

    public void bytes(int code, String contentType, byte[] data) throws IOException {
        if (responded) {
            throw new IllegalStateException("answered twice: " + method + " " + rawPath);
        }
        responded = true;
        status = code;
        Headers h = http.getResponseHeaders();
        if (contentType != null) {
            h.set("Content-Type", contentType);
        }
        http.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = http.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    // ------------------------------------------------------------------ paging

    /**
     * One page of the list by the request's "limit" and "offset" (no limit: everything from offset):
     * {"items": [...], "total": n, "empty": bool, "listFilter": {"limit": l, "offset": o}}.
     */
    public Map<String, Object> page(List<?> all) throws IOException {
        Integer limit = intParam("limit", null);
        Integer offset = intParam("offset", 0);
        if ((limit != null && limit < 0) || offset < 0) {
            throw ApiException.badRequest("parameter.invalid", "limit/offset 不能为负数");
        }
        return page(all, limit, offset);
    }

    public static Map<String, Object> page(List<?> all, Integer limit, int offset) {
        int total = all.size();
        int from = Math.min(Math.max(offset, 0), total);
        int to = limit == null ? total : (int) Math.min((long) from + limit, total);
        List<Object> items = new ArrayList<Object>(all.subList(from, to));
        Map<String, Object> filter = new LinkedHashMap<String, Object>();
        filter.put("limit", limit == null ? total : limit);
        filter.put("offset", offset);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("items", items);
        m.put("total", total);
        m.put("empty", items.isEmpty());
        m.put("listFilter", filter);
        return m;
    }

    // ------------------------------------------------------------------ parsing

    private static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) {
            l = new ArrayList<String>();
            m.put(k, l);
        }
        l.add(v);
    }

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> m = new LinkedHashMap<String, List<String>>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                add(m, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                add(m, k, v);
            }
        }
        return m;
    }
}
