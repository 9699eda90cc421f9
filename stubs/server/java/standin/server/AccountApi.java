/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Account and settings area (seed: seed-account.json).
 *
 *   POST /api/v1/feedbacks {platform, type, content}                -> the stored feedback
 *   POST /api/v1/users/invitations mobile=... (form)                -> the invitation; 403 user.alreadyExisted
 *   PUT  /api/v1/users/{uid}/password {oldPassword, password}       -> {}; 401 oldPassword.incorrect
 *   PUT  /api/v1/users/{uid}?type=3&basic=true  UserBean            -> UserBean (name, sex, idNumber, birthday,
 *                                                                      nickName, email, label, comments taken)
 *   GET  /api/v1/users/{uid}/systemMessages?limit&offset            -> page of {id,title,content,createTime,status}
 *   GET  /api/v1/systemMessages/{id}                                -> the message, now read (status 2)
 *   GET  /api/v1/statistics/users/activeDegrees/rewardDescriptions  -> {description}
 *   GET  /api/v1/users/{uid}/houses?communityId&type                -> {items: bound houses (of that binding type)}
 *   POST /api/v1/communities/{cid}/bindHouse {buildingNumber, unitNumber, floor, houseNumber, houseType, area,
 *                                             orientation, userId, type} -> the house; 403 user.house.alreadyExisted
 *   PUT  /api/v1/houses/{id} {same fields without type}              -> the house
 *   POST /api/v1/users/{uid}/unbindHouse {houseId, userId}           -> {}
 *   GET  /api/v1/users/{uid}/cars                                   -> page of {id,brand,number,createTime,userId}
 *   POST /api/v1/users/{uid}/cars {brand, number}                   -> the car; 403 car.alreadyExisted
 *   DELETE /api/v1/cars/{id}                                        -> {}; 401 car.inUse while a carpool uses it
 *
 * Collections: feedbacks, invitations, systemMessages {userId,...}, activeDegreeRules {description},
 * houses {communityId, buildingNumber, unitNumber, floor, houseNumber, houseType, area, orientation},
 * houseBindings {userId, houseId, type (1 tenant, 2 owner)}, cars {userId, brand, number, createTime},
 * carpools {carId, status} (read only here: a car whose carpool is not done, status 3, can't be unbound).
 */
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountApi implements Api {

    /** UserBean fields the personal-info edit may change. */
    private static final String[] EDITABLE = {"name", "sex", "idNumber", "birthday", "nickName", "email", "label",
            "comments"};
    private static final String[] HOUSE_FIELDS = {"buildingNumber", "unitNumber", "floor", "houseNumber",
            "houseType", "area", "orientation"};

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-account.json");
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("POST", "/api/v1/feedbacks")) {
            feedback(ex);
        } else if (ex.matches("POST", "/api/v1/users/invitations")) {
            invite(ex);
        } else if (ex.matches("PUT", "/api/v1/users/{uid}/password")) {
            password(ex);
        } else if (ex.matches("PUT", "/api/v1/users/{uid}")) {
            modifyUser(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/systemMessages")) {
            systemMessages(ex);
        } else if (ex.matches("GET", "/api/v1/systemMessages/{id}")) {
            systemMessage(ex);
        } else if (ex.matches("GET", "/api/v1/statistics/users/activeDegrees/rewardDescriptions")) {
            rule(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/houses")) {
            houses(ex);
        } else if (ex.matches("POST", "/api/v1/communities/{cid}/bindHouse")) {
            bindHouse(ex);
        } else if (ex.matches("PUT", "/api/v1/houses/{id}")) {
            updateHouse(ex);
        } else if (ex.matches("POST", "/api/v1/users/{uid}/unbindHouse")) {
            unbindHouse(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/cars")) {
            cars(ex);
        } else if (ex.matches("POST", "/api/v1/users/{uid}/cars")) {
            addCar(ex);
        } else if (ex.matches("DELETE", "/api/v1/cars/{id}")) {
            deleteCar(ex);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ feedback, invitation, password, user

    private void feedback(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        String content = ex.requireParam("content", "请输入反馈内容");
        if (content.length() > 200) {
            throw ApiException.badRequest("parameter.invalid", "反馈内容不能超过200字");
        }
        Map<String, Object> rec = ex.store().insert("feedbacks", Store.record(
                "userId", uid, "platform", ex.param("platform"), "type", ex.requireParam("type", "请选择反馈类型"),
                "content", content, "createTime", Store.now()));
        ex.ok(Store.publicCopy(rec));
    }

    private void invite(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        String mobile = ex.requireParam("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiException.badRequest("parameter.invalid", "手机号格式不正确");
        }
        if (ex.store().userByMobile(mobile) != null) {
            throw ApiException.forbidden("user.alreadyExisted", "用户已存在");
        }
        for (Map<String, Object> inv : ex.store().findAll("invitations", "mobile", mobile)) {
            if (Store.same(inv.get("inviterId"), uid)) {
                ex.ok(Store.publicCopy(inv));
                return;
            }
        }
        Map<String, Object> me = ex.store().userById(uid);
        Map<String, Object> rec = ex.store().insert("invitations", Store.record(
                "inviterId", uid, "mobile", mobile, "communityId", me.get("communityId"), "createTime", Store.now()));
        ex.ok(Store.publicCopy(rec));
    }

    private void password(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        String old = ex.param("oldPassword");
        String password = ex.param("password");
        if (old == null || !old.equals(Store.str(me.get("password")))) {
            throw ApiException.unauthorized("oldPassword.incorrect", "原密码错误");
        }
        if (password == null || password.trim().length() < 6) {
            throw ApiException.badRequest("parameter.invalid", "新密码至少六位");
        }
        me.put("password", password.trim());
    }

    private void modifyUser(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        Map<String, Object> body = ex.jsonObject();
        if (body.containsKey("name") && Store.str(body.get("name")).trim().isEmpty()) {
            throw ApiException.badRequest("parameter.required", "请输入姓名");
        }
        Object id = body.get("idNumber");
        if (id != null && !Store.str(id).isEmpty() && !Store.str(id).matches("\\d{17}[\\dxX]|\\d{15}")) {
            throw ApiException.badRequest("parameter.invalid", "身份证号格式不正确");
        }
        for (String f : EDITABLE) {
            if (body.containsKey(f)) {
                me.put(f, body.get(f));
            }
        }
        ex.ok(CoreApi.userJson(ex, me));
    }

    // ------------------------------------------------------------------ system messages and rules

    private void systemMessages(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        List<Map<String, Object>> mine = ex.store().findAll("systemMessages", "userId", me.get("id"));
        Collections.sort(mine, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.str(b.get("createTime")).compareTo(Store.str(a.get("createTime")));
            }
        });
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : mine) {
            items.add(Store.publicCopy(m));
        }
        ex.ok(ex.page(items));
    }

    private void systemMessage(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        Map<String, Object> m = ex.store().byId("systemMessages", ex.pathVar("id"));
        if (m == null || !Store.same(m.get("userId"), uid)) {
            throw ApiException.notFound("systemMessage.notFound", "消息不存在");
        }
        m.put("status", 2);
        ex.ok(Store.publicCopy(m));
    }

    private void rule(Exchange ex) throws IOException {
        ex.requireUser();
        List<Map<String, Object>> rules = ex.store().list("activeDegreeRules");
        if (rules.isEmpty()) {
            throw ApiException.notFound("rule.notFound", "没有排名规则");
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("description", rules.get(0).get("description"));
        ex.ok(out);
    }

    // ------------------------------------------------------------------ houses

    static Map<String, Object> houseJson(Store store, Map<String, Object> house, Object type) {
        Map<String, Object> out = Store.publicCopy(house);
        Map<String, Object> c = store.community(Store.str(house.get("communityId")));
        String name = c == null ? "" : Store.str(c.get("name"));
        out.put("communityName", name);
        out.put("detailInfo", name + house.get("buildingNumber") + "幢" + house.get("unitNumber") + "单元"
                + house.get("houseNumber") + "室");
        out.put("type", Store.num(type, 0));
        return out;
    }

    private static Map<String, Object> binding(Store store, Object userId, Object houseId) {
        for (Map<String, Object> b : store.findAll("houseBindings", "userId", userId)) {
            if (Store.same(b.get("houseId"), houseId)) {
                return b;
            }
        }
        return null;
    }

    private void houses(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        String communityId = ex.query("communityId");
        String type = ex.query("type");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : ex.store().findAll("houseBindings", "userId", me.get("id"))) {
            Map<String, Object> h = ex.store().byId("houses", Store.str(b.get("houseId")));
            if (h == null || (type != null && !Store.same(b.get("type"), type))
                    || (communityId != null && !communityId.isEmpty() && !Store.same(h.get("communityId"), communityId))) {
                continue;
            }
            items.add(houseJson(ex.store(), h, b.get("type")));
        }
        ex.ok(ex.page(items));
    }

    private Map<String, Object> houseFields(Exchange ex) throws IOException {
        String[] messages = {"请输入楼号", "请输入单元号", "请输入楼层", "请输入房号", "请选择户型", "请输入房屋面积", "请选择房屋朝向"};
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        for (int i = 0; i < HOUSE_FIELDS.length; i++) {
            f.put(HOUSE_FIELDS[i], ex.requireParam(HOUSE_FIELDS[i], messages[i]));
        }
        return f;
    }

    /** The house of the community at that address (building, unit, house number), or null. */
    private static Map<String, Object> houseAt(Store store, String communityId, Map<String, Object> f) {
        for (Map<String, Object> h : store.findAll("houses", "communityId", communityId)) {
            if (Store.same(h.get("buildingNumber"), f.get("buildingNumber"))
                    && Store.same(h.get("unitNumber"), f.get("unitNumber"))
                    && Store.same(h.get("houseNumber"), f.get("houseNumber"))) {
                return h;
            }
        }
        return null;
    }

    private void bindHouse(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        String cid = ex.pathVar("cid");
        if (ex.store().community(cid) == null) {
            throw ApiException.notFound("community.notFound", "社区不存在");
        }
        String userId = ex.param("userId");
        if (userId != null && !Store.same(userId, uid)) {
            throw ApiException.forbidden("operation.forbidden", "不能为其他用户绑定房屋");
        }
        Map<String, Object> f = houseFields(ex);
        int type = ex.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw ApiException.badRequest("parameter.invalid", "请选择所属关系");
        }
        Map<String, Object> house = houseAt(ex.store(), cid, f);
        if (house == null) {
            house = new LinkedHashMap<String, Object>();
            house.put("communityId", cid);
            house.putAll(f);
            house = ex.store().insert("houses", house);
        } else if (binding(ex.store(), uid, house.get("id")) != null) {
            throw ApiException.forbidden("user.house.alreadyExisted", "用户已绑定该房屋");
        }
        ex.store().insert("houseBindings", Store.record("userId", uid, "houseId", house.get("id"), "type", type,
                "createTime", Store.now()));
        ex.ok(houseJson(ex.store(), house, type));
    }

    private void updateHouse(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        Map<String, Object> house = ex.store().byId("houses", ex.pathVar("id"));
        Map<String, Object> b = house == null ? null : binding(ex.store(), uid, house.get("id"));
        if (b == null) {
            throw ApiException.notFound("house.notFound", "房屋不存在");
        }
        Map<String, Object> f = houseFields(ex);
        Map<String, Object> other = houseAt(ex.store(), Store.str(house.get("communityId")), f);
        if (other != null && other != house) {
            throw ApiException.forbidden("house.alreadyExisted", "该房屋已存在");
        }
        house.putAll(f);
        ex.ok(houseJson(ex.store(), house, b.get("type")));
    }

    private void unbindHouse(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        Map<String, Object> b = binding(ex.store(), me.get("id"), ex.requireParam("houseId", "缺少房屋"));
        if (b == null) {
            throw ApiException.notFound("house.notFound", "未绑定该房屋");
        }
        ex.store().list("houseBindings").remove(b);
    }

    // ------------------------------------------------------------------ cars

    private void cars(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : ex.store().findAll("cars", "userId", me.get("id"))) {
            items.add(Store.publicCopy(c));
        }
        ex.ok(ex.page(items));
    }

    private void addCar(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        String brand = ex.requireParam("brand", "请输入车辆品牌");
        String number = ex.requireParam("number", "请输入车牌号码").toUpperCase();
        if (!number.matches("\\p{IsHan}[A-Z][A-Z0-9]{5}")) {
            throw ApiException.badRequest("parameter.invalid", "车牌号码输入不正确");
        }
        for (Map<String, Object> c : ex.store().findAll("cars", "userId", me.get("id"))) {
            if (Store.same(c.get("number"), number)) {
                throw ApiException.forbidden("car.alreadyExisted", "该车辆已绑定");
            }
        }
        Map<String, Object> car = ex.store().insert("cars", Store.record("userId", me.get("id"), "brand", brand,
                "number", number, "createTime", Store.now()));
        ex.ok(Store.publicCopy(car));
    }

    private void deleteCar(Exchange ex) throws IOException {
        String uid = ex.requireUserId();
        Map<String, Object> car = ex.store().byId("cars", ex.pathVar("id"));
        if (car == null || !Store.same(car.get("userId"), uid)) {
            throw ApiException.notFound("car.notFound", "车辆不存在");
        }
        for (Map<String, Object> p : ex.store().findAll("carpools", "carId", car.get("id"))) {
            if (Store.num(p.get("status"), 0) != 3) {
                throw ApiException.unauthorized("car.inUse", "该车辆有未完成的拼车");
            }
        }
        ex.store().delete("cars", Store.str(car.get("id")));
    }
}
