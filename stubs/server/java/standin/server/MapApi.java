/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Map and registration area (seed: seed-map.json): the signed cities and their communities, the
 * communities a user has joined, and registering a new user.
 *
 *   GET  /api/v1/cities                          -> page of the cities (CityBean: id, code, name ...)
 *   GET  /api/v1/cities/{code}/communities       -> page of the communities of the city with that code
 *                                                   (LocationCommunity; an unknown code: empty page)
 *   GET  /api/v1/users/{uid}/communities         -> page of the communities the user joined (CommunityBean)
 *   POST /api/v1/registrations/sendVerificationCode?mobile= -> {} (a new random code for the mobile,
 *        replacing its last; 403 user.alreadyExisted when the mobile is a user's)
 *   GET  /api/v1/registrations/verifyVerificationCode?code= -> {} when a code sent to some mobile is that
 *        code (the request names no mobile); else 403 verificationCode.incorrect
 *   POST /api/v1/users {mobile, password, code, userType, adviser, communityId, joined, communityName,
 *                       communityAddress, cityId, poi, comments}
 *        -> the new user (UserBean). A signed community (communityId) becomes the user's current and
 *           joined one; otherwise a named community is stored as the user's application for a new one.
 *           403 user.alreadyExisted when the mobile is taken; 404 community.notFound for an unknown id.
 *
 * Collections: communityMembers {userId, communityId}, communityApplications {userId, name, address,
 * poi, cityId, createTime}, smsCodes {phone, purpose "register", code, createTime} (as WalletApi's; a
 * test reads the code from here); users, cities and communities as in seed.json.
 */
package standin.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapApi implements Api {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-map.json");
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", "/api/v1/cities")) {
            ex.ok(ex.page(publicCopies(ex.store().list("cities"))));
        } else if (ex.matches("GET", "/api/v1/cities/{code}/communities")) {
            Map<String, Object> city = ex.store().findFirst("cities", "code", ex.pathVar("code"));
            List<Map<String, Object>> found = city == null ? new ArrayList<Map<String, Object>>()
                    : ex.store().findAll("communities", "cityId", city.get("id"));
            ex.ok(ex.page(publicCopies(found)));
        } else if (ex.matches("GET", "/api/v1/users/{uid}/communities")) {
            ex.requireUser();
            List<Map<String, Object>> joined = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : ex.store().findAll("communityMembers", "userId", ex.pathVar("uid"))) {
                Map<String, Object> c = ex.store().community(Store.str(m.get("communityId")));
                if (c != null) {
                    joined.add(CoreApi.communityJson(c));
                }
            }
            ex.ok(ex.page(joined));
        } else if (ex.matches("POST", "/api/v1/users")) {
            register(ex);
        } else if (ex.matches("POST", "/api/v1/registrations/sendVerificationCode")) {
            String mobile = ex.requireParam("mobile").trim();
            if (ex.store().userByMobile(mobile) != null) {
                throw ApiException.forbidden("user.alreadyExisted", "用户已存在");
            }
            ex.store().list("smsCodes").removeAll(registrationCodes(ex.store(), "phone", mobile));
            ex.store().insert("smsCodes", Store.record("phone", mobile, "purpose", "register",
                    "code", String.format("%06d", random.nextInt(1000000)), "createTime", Store.now()));
        } else if (ex.matches("GET", "/api/v1/registrations/verifyVerificationCode")) {
            if (registrationCodes(ex.store(), "code", ex.requireParam("code").trim()).isEmpty()) {
                throw ApiException.forbidden("verificationCode.incorrect", "短信验证码错误");
            }
        } else {
            return false;
        }
        return true;
    }

    private void register(Exchange ex) throws IOException {
        Store store = ex.store();
        String mobile = ex.requireParam("mobile").trim();
        String password = ex.requireParam("password");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiException.badRequest("parameter.invalid", "手机号格式不正确: " + mobile);
        }
        if (store.userByMobile(mobile) != null) {
            throw ApiException.forbidden("user.alreadyExisted", "用户已存在");
        }
        String communityId = ex.param("communityId");
        boolean signed = communityId != null && !communityId.trim().isEmpty();
        if (signed && store.community(communityId.trim()) == null) {
            throw ApiException.notFound("community.notFound", "社区不存在: " + communityId);
        }
        Map<String, Object> user = store.insert("users", Store.record(
                "mobile", mobile, "password", password, "name", "", "type", ex.param("userType"), "status", "1",
                "communityId", signed ? communityId.trim() : null, "enablePost", true, "enableComment", true,
                "realNameAuthStatus", 0, "mobileBindStatus", 1, "payPasswordNotSet", true,
                "createTime", Store.now()));
        String uid = Store.str(user.get("id"));
        if (signed) {
            store.insert("communityMembers", Store.record("userId", uid, "communityId", communityId.trim()));
        } else if (ex.param("communityName") != null && !ex.param("communityName").trim().isEmpty()) {
            store.insert("communityApplications", Store.record("userId", uid, "name", ex.param("communityName"),
                    "address", ex.param("communityAddress"), "poi", ex.param("poi"), "cityId", ex.param("cityId"),
                    "createTime", Store.now()));
        }
        ex.ok(CoreApi.userJson(ex, user));
    }

    /** The registration codes sent whose field has that value. */
    private static List<Map<String, Object>> registrationCodes(Store store, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.findAll("smsCodes", field, value)) {
            if ("register".equals(c.get("purpose"))) {
                found.add(c);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> publicCopies(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : records) {
            out.add(Store.publicCopy(r));
        }
        return out;
    }
}
