/*
 * Wraps the OkHttpUtils request builders in a per-request fluent object. build(context) creates an
 * instance whose header map already holds the stored token. load() turns a path into a full URL
 * through ServiceUrlManager, and header, param and contentType fill the instance's maps. One send
 * method then hands everything to OkHttpUtils with a Callback, so load() must be called before it.
 * The static methods work on the shared OkHttpUtils client instead: they read or empty its cookie
 * store, copy its JSESSIONID into the WebView CookieManager, and cancel tagged requests.
 */
package com.wb.sc.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpUtils {
        protected String url;
        protected Map<String, String> headers = new HashMap<>();
        protected Map<String, String> params = new HashMap<>();
        /**
         * Stays null unless contentType() is called; put and delete pass it straight to
         * RequestBody.create as the body's media type.
         */
        MediaType contentType = null;
        private Context mContext;

        private HttpUtils(Context context) {
                this.mContext = context;
                // Runs before any builder call, so a later header() map with a "token" key
                // replaces the stored token, because putAll overwrites existing keys.
                this.headerToken();
        }

        public static HttpUtils build(Context context) {
                return new HttpUtils(context);
        }

        public HttpUtils header(Map<String, String> headers) {
                if (null != headers) {
                        // Merges into the existing map; on a duplicate key the incoming value
                        // wins, and null adds nothing.
                        this.headers.putAll(headers);
                }
                return this;
        }

        /**
         * 添加token
         *
         * @return
         */
        public HttpUtils headerToken() {
                // Skipped when the stored token is empty, and clearToken() stores "", so after a
                // logout no token header is sent.
                if (headers != null && !TextUtils.isEmpty(TokenManager.getToken())) {
                        headers.put("token", TokenManager.getToken());
                }
                return this;
        }

        public HttpUtils contentType(MediaType contentType) {
                this.contentType = contentType;
                return this;
        }

        public HttpUtils param(Map<String, String> params) {
                if (null != params) {
                        // Keeps the caller's map itself rather than copying it, which drops
                        // entries added earlier with param(key, value). Later param(key, value)
                        // calls then write into the caller's map. A null argument leaves the
                        // current map in place.
                        this.params = params;
                }
                return this;
        }

        public HttpUtils param(String key, String value) {
                if (null != params) {
                        params.put(key, value);
                }
                return this;
        }

        public HttpUtils load(String path) {
                // The result depends on ServiceUrlManager.init() having set the base URL. For
                // example, "/api/v1/files" becomes the base URL followed by that path, while a
                // full http address is kept unchanged.
                url = ServiceUrlManager.getServiceAbsUrl(path);
                return this;
        }

        public void post(Callback callBack) {
                // Sends params as form fields, together with the token header added in the
                // constructor.
                OkHttpUtils.post()
                        .url(url)
                        .params(params)
                        .headers(headers)
                        .build()
                        .execute(callBack);
        }

        /**
         * 普通json提交
         *
         * @param callBack
         */
        public void postString(Callback callBack) {
                // Serialises the whole params map into one JSON object, for example
                // {"mobile":"123"}, and sends it as the body instead of form fields.
                OkHttpUtils.postString()
                        .url(url)
                        .content(new Gson().toJson(params))
                        .headers(headers)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(callBack);
        }

        /**
         * 可以取消请求的接口,使用 HttpUtils.cancel(tag);
         *
         * @param callBack
         */
        public void postStringWithTag(Callback callBack, Object tag) {
                // Same body as postString(callBack); the tag lets the static cancel(tag) stop this
                // request.
                OkHttpUtils.postString()
                        .url(url)
                        .tag(tag)
                        .content(new Gson().toJson(params))
                        .headers(headers)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(callBack);
        }

        /**
         * 普通json提交
         *
         * @param callBack
         */
        public void postString(Callback callBack, Object params) {
                // The params argument shadows the field, so the body is the JSON of the given
                // object and anything set through param() is not sent.
                OkHttpUtils.postString()
                        .url(url)
                        .content(new Gson().toJson(params))
                        .headers(headers)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(callBack);
        }

        public void get(Callback callBack) {
                // Uses the params map for the GET request, unlike download, which sends none.
                OkHttpUtils.get()
                        .url(url)
                        .params(params)
                        .headers(headers)
                        .build()
                        .execute(callBack);
        }

        /**
         * 可以取消请求的接口,使用 HttpUtils.cancel(tag);
         *
         * @param callBack
         */
        public void getWithTag(Callback callBack, Object tag) {
                // Same as get(), with a tag that the static cancel(tag) can match.
                OkHttpUtils.get()
                        .url(url)
                        .tag(tag)
                        .params(params)
                        .headers(headers)
                        .build()
                        .execute(callBack);
        }

        public void put(Callback callBack) {
                // The body is the JSON of params, typed with whatever contentType() set.
                OkHttpUtils.put()
                        .url(url)
                        .headers(headers)
                        .requestBody(RequestBody.create(contentType, new Gson().toJson(params)))
                        .build()
                        .execute(callBack);
        }

        /**
         * Sends the given string as the body exactly as it is, so the caller must have serialised
         * it already; params are ignored.
         */
        public void put(Callback callBack, String param) {
                OkHttpUtils.put()
                        .headers(headers)
                        .url(url)
                        .requestBody(RequestBody.create(contentType, param))
                        .build()
                        .execute(callBack);
        }

        public void delete(Callback callBack) {
                // A DELETE that carries a body: the JSON of params, typed by contentType().
                OkHttpUtils.delete()
                        .headers(headers)
                        .url(url)
                        .requestBody(RequestBody.create(contentType, new Gson().toJson(params)))
                        .build()
                        .execute(callBack);
        }

        public void download(FileCallBack callBack) {
                // A plain GET with headers only; params are not sent, and the response body goes
                // to the FileCallBack.
                OkHttpUtils.get()
                        .url(url)
                        .headers(headers)
                        .build()
                        .execute(callBack);
        }

        /**
         * 上传文件
         *
         * @param callBack
         * @param files    参数名为upfile
         */
        public void upload(Callback callBack, HashMap<String, File> files) {
                PostFormBuilder builder = OkHttpUtils.post();
                // An empty map posts only the params.
                for (Map.Entry<String, File> entry : files.entrySet()) {
                        // Every file goes under the same form field "upfile", named by
                        // File.getName(); the map keys are not used.
                        builder.addFile("upfile", entry.getValue().getName(), entry.getValue());
                }
                builder.url(url)
                        .params(params)
                        .headers(headers)
                        .build()
                        .execute(callBack);
        }

        /**
         * 获取cookies
         *
         * @return
         */
        public static String getCookiesStr() {
                // Returns "" when the client's jar is not a CookieJarImpl or holds no cookies.
                String cookiesStr = "";
                OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
                List<Cookie> cookies = null;
                CookieJar cookieJar = client.cookieJar();
                if (cookieJar instanceof CookieJarImpl) {
                        cookies = ((CookieJarImpl) cookieJar).getCookieStore().getCookies();
                }
                if (cookies != null && !cookies.isEmpty()) {
                        for (int i = 0; i < cookies.size(); i++) {
                                Cookie cookie = cookies.get(i);
                                // Each cookie becomes name:value followed by ';'. For example,
                                // cookies a=1 and b=2 give "a:1;b:2;", which is the format
                                // syncCookie parses back.
                                cookiesStr += cookie.name() + ":" + cookie.value() + ";";
                        }
                }
                return cookiesStr;
        }

        /***
         * 清空cookies
         */
        public static void clearCookies() {
                OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
                CookieJar cookieJar = client.cookieJar();
                // Only a CookieJarImpl exposes its store here; any other jar is left as it is.
                if (cookieJar instanceof CookieJarImpl) {
                        ((CookieJarImpl) cookieJar).getCookieStore().removeAll();
                }
        }

        /**
         * 同步cookie
         *
         * @param context
         * @param url
         */
        public static void syncCookie(Context context, String url) {
                try {
                        Logger.i("Nat: webView.syncCookie.url", url);
                        // Stays "" when no entry mentions JSESSIONID, so the WebView is then given
                        // an empty JSESSIONID value.
                        String sessionId = "";
                        String path = ServiceUrlManager.getServiceBaseUrl();
                        String cookiesStr = HttpUtils.getCookiesStr();

                        // Nothing in the WebView is touched when the HTTP client holds no cookies.
                        if (!TextUtils.isEmpty(cookiesStr)) {
                                String[] cookies = cookiesStr.split(";");
                                for (int i = 0; i < cookies.length; i++) {
                                        if (!TextUtils.isEmpty(cookies[i].trim()) && cookies[i].trim().contains("JSESSIONID")) {
                                                // Takes the text after the first ':' up to any next
                                                // ':', so "JSESSIONID:abc" gives "abc". If several
                                                // entries match, the last one wins.
                                                sessionId = cookies[i].split(":")[1].trim();
                                        }
                                }

                                // the session id itself is never written to the log
                                Logger.i("MainActivity", "sessionId present=" + !TextUtils.isEmpty(sessionId));
                                Logger.i("MainActivity", "path=" + path);

                                // Creates the sync manager so that
                                // CookieSyncManager.getInstance().sync() below has an instance to
                                // return.
                                CookieSyncManager.createInstance(context);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.removeSessionCookie();  // 移除
                                // Clears every WebView cookie, not only those for url, so no
                                // earlier session is kept before the new one is set.
                                cookieManager.removeAllCookie();

                                String oldCookie = cookieManager.getCookie(url);
                                if (null != oldCookie) {
                                        Logger.i("Nat: webView.syncCookieOutter.oldCookie", "length=" + oldCookie.length());
                                }

                                // The three parts are joined into one string such as
                                // JSESSIONID=abc;path=<base URL>;loginmodel=normal. The path part
                                // uses the full base URL from ServiceUrlManager.
                                String SessionCookie = String.format("JSESSIONID=%s", sessionId);
                                String PathCookie = String.format(";path=%s", path);
                                String ModelCookie = String.format(";loginmodel=%s", "normal");

                                cookieManager.setCookie(url, SessionCookie + PathCookie + ModelCookie);
                                // Pushes the newly set cookie into the WebView's cookie store.
                                CookieSyncManager.getInstance().sync();
                                String newCookie = cookieManager.getCookie(url);
                                if (null != newCookie) {
                                        Logger.i("Nat: webView.syncCookie.newCookie", "length=" + newCookie.length());
                                }
                        }
                } catch (Exception e) {
                        // Any exception is only logged, so callers cannot tell whether the sync
                        // happened.
                        Logger.e("Nat: webView.syncCookie failed", e.toString());
                }
        }

        public static void cancel(Object tag) {
                // Cancels the requests that postStringWithTag or getWithTag built with this same
                // tag.
                OkHttpUtils.getInstance().cancelTag(tag);
        }
}
