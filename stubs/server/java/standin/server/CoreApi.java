/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Core area: what the program's start needs (version check, update download, login, session renewal,
 * current user).
 *
 *   GET  /api/v1/versions/latest?type=1          -> {type, version, enforceUpgrade, description, downloadLink}
 *   GET  /files/{name}                           -> the update apk named by a downloadLink
 *   POST /api/v1/users/login {mobile, password}  -> {token, userId, userName, name, mobile, communityId, companyProxyRental}
 *   POST /api/v1/users/touchSession {token}      -> {token, userId} (new token; the old one stops working)
 *   GET  /api/v1/users/currentUser               -> UserBean
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CoreApi implements Api {

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", "/api/v1/versions/latest")) {
            latestVersion(ex);
        } else if (ex.matches("GET", "/files/{name}")) {
            file(ex);
        } else if (ex.matches("POST", "/api/v1/users/login")) {
            login(ex);
        } else if (ex.matches("POST", "/api/v1/users/touchSession")) {
            touchSession(ex);
        } else if (ex.matches("GET", "/api/v1/users/currentUser")) {
            ex.ok(userJson(ex, ex.requireUser()));
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ version and update file

    private void latestVersion(Exchange ex) throws IOException {
        String type = ex.param("type");
        Map<String, Object> v = ex.store().latestVersion(type == null || type.trim().isEmpty() ? null : type.trim());
        if (v == null || v.get("version") == null) {
            throw ApiException.notFound("version.notFound", "没有该类型的版本信息: " + type);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("type", Store.str(v.get("type")));
        out.put("version", Store.str(v.get("version")));
        out.put("enforceUpgrade", Store.bool(v.get("enforceUpgrade")) ? "1" : "0");
        out.put("description", Store.str(v.get("description")));
        out.put("downloadLink", ex.absoluteUrl(Store.str(v.get("downloadLink"))));
        ex.ok(out);
    }

    private void file(Exchange ex) throws IOException {
        String name = ex.pathVar("name");
        for (Map<String, Object> v : ex.store().list("appVersions")) {
            String link = Store.str(v.get("downloadLink"));
            if (link != null && link.endsWith("/files/" + name)) {
                ex.bytes(200, "application/vnd.android.package-archive", apk(v));
                return;
            }
        }
        throw ApiException.notFound("file.notFound", "文件不存在: " + name);
    }

    /** A small zip (an apk is one) naming the version it stands for. */
    private static byte[] apk(Map<String, Object> version) throws IOException {
        // The package holds only one text entry and no AndroidManifest.xml, so the app can
        // download it but Android's package installer will not install it as an update, unlike a
        // real apk.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("standin-version.txt"));
        zip.write(("stand-in update package, version " + version.get("version") + "\n")
                .getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------ session

    private void login(Exchange ex) throws IOException {
        String mobile = ex.param("mobile");
        String password = ex.param("password");
        if (mobile == null || mobile.trim().isEmpty() || password == null || password.isEmpty()) {
            throw ApiException.badRequest("parameter.required", "请输入手机号和密码");
        }
        Map<String, Object> user = ex.store().userByMobile(mobile);
        if (user == null) {
            throw ApiException.notFound("user.notFound", "用户不存在: " + mobile.trim());
        }
        if (!password.equals(Store.str(user.get("password")))) {
            throw ApiException.unauthorized("login.failed", "用户名或密码错误");
        }
        String uid = Store.str(user.get("id"));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("token", ex.store().issueToken(uid));
        out.put("userId", uid);
        out.put("userName", Store.str(user.get("mobile")));
        out.put("name", Store.str(user.get("name")));
        out.put("mobile", Store.str(user.get("mobile")));
        out.put("communityId", Store.str(user.get("communityId")));
        out.put("companyProxyRental", companyProxyRental(ex.store(), user));
        ex.ok(out);
    }

    private void touchSession(Exchange ex) throws IOException {
        String old = ex.param("token");
        if (old == null || old.trim().isEmpty()) {
            old = ex.token();
        }
        String renewed = old == null ? null : ex.store().renewToken(old.trim());
        if (renewed == null) {
            throw ApiException.unauthorized("login.authenticationFailed", "登录已失效，请重新登录");
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("token", renewed);
        out.put("userId", ex.store().userIdOfToken(renewed));
        ex.ok(out);
    }

    // ------------------------------------------------------------------ user and communities

    /**
     * The user as the app's UserBean: the stored fields without the password; enablePost/enableComment
     * are the user's own flags and-ed with the current community's disablePost/disableComment.
     */
    public static Map<String, Object> userJson(Exchange ex, Map<String, Object> user) {
        Store store = ex.store();
        Map<String, Object> out = Store.publicCopy(user);
        Map<String, Object> community = store.community(Store.str(user.get("communityId")));
        boolean post = user.get("enablePost") == null || Store.bool(user.get("enablePost"));
        boolean comment = user.get("enableComment") == null || Store.bool(user.get("enableComment"));
        if (community != null) {
            post = post && !Store.bool(community.get("disablePost"));
            comment = comment && !Store.bool(community.get("disableComment"));
        }
        out.put("enablePost", post);
        out.put("enableComment", comment);
        out.put("companyProxyRental", companyProxyRental(store, user));
        return out;
    }

    /** The user's own flag when stored, else the current community's. */
    private static boolean companyProxyRental(Store store, Map<String, Object> user) {
        if (user.get("companyProxyRental") != null) {
            return Store.bool(user.get("companyProxyRental"));
        }
        Map<String, Object> c = store.community(Store.str(user.get("communityId")));
        return c != null && Store.bool(c.get("companyProxyRental"));
    }

    /** The community as a CommunityBean item. */
    public static Map<String, Object> communityJson(Map<String, Object> community) {
        return Store.publicCopy(community);
    }
}
