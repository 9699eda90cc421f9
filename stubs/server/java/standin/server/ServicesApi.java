/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Services area: a carpool's detail and its actions, a housekeeping order's detail and cancel, a rental
 * listing's detail, applications and the renter's confirmation (seed: seed-services.json).
 *
 *   GET    /api/v1/carSharings/{id}                        -> CarpoolDetailBean (creatorProfile, requests{items}, paymentOrders)
 *   DELETE /api/v1/carSharings/{id}                        -> {} (creator; while publishing or without requests)
 *   POST   /api/v1/carSharings/{id}/handshake  [reqId...]  -> {} (creator; chosen requests accepted, the others
 *                                                            declined, trip fixed; a passenger's trip bills the driver's fare)
 *   POST   /api/v1/carSharings/{id}/close                  -> {} (creator; trip done)
 *   POST   /api/v1/carSharings/{id}/carSharingRequests     -> the request (driver's trip: a ride asked, positions and
 *                                                            numberOfPeople; passenger's trip: a ride offered, carId and money)
 *   DELETE /api/v1/carSharingRequests/{id}                 -> {} (requester; while publishing)
 *   POST   /api/v1/carSharingRequests/{id}/paymentOrder {money} -> the order (the driver bills an accepted passenger)
 *   GET    /api/v1/housekeepings/{id}                      -> HousekeepingDetailBean; DELETE (owner, not yet assigned)
 *   GET    /api/v1/houseRentals/{id}                       -> HouserentalDetailBean; DELETE (publisher, while published)
 *   POST   /api/v1/houseRentals/{id}/answer {rent, duration, rentDurationType, contacts, contactNumber}
 *   POST   /api/v1/houseRentals/{id}/cancelAnswer
 *   POST   /api/v1/houseRentals/{id}/confirmRental {rent, duration, rentDurationType, startRentalDate, tenantUserIds}
 *                                                          -> {} (renter fixed; one rent order per payment period)
 *
 * Collections: carpools, carpoolRequests {carpoolId, userId, status}, housekeepings, houseRentals,
 * houseRentalAnswers {houseRentalId, userId}, companies {name, type, defaultContacts}; paymentOrders link by
 * bizId (and a carpool order by requestId). What a paid order completes is settled before each request (settle).
 */
package standin.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public final class ServicesApi implements Api {
    static final String CS = "/api/v1/carSharings/{id}";
    static final String CR = "/api/v1/carSharingRequests/{id}";
    static final String HK = "/api/v1/housekeepings/{id}";
    static final String HR = "/api/v1/houseRentals/{id}";
    static final int ASKED = 1, ACCEPTED = 2, BILLED = 3, DECLINED = 4, PAID = 9;

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-services.json");
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        settle(ex.store());
        if (ex.matches("GET", CS)) {
            ex.requireUser();
            ex.ok(carpoolJson(ex, find(ex, "carpools")));
        } else if (ex.matches("DELETE", CS)) {
            cancelCarpool(ex);
        } else if (ex.matches("POST", CS + "/handshake")) {
            handshake(ex);
        } else if (ex.matches("POST", CS + "/close")) {
            created(ex, find(ex, "carpools")).put("status", 3);
        } else if (ex.matches("POST", CS + "/carSharingRequests")) {
            ask(ex);
        } else if (ex.matches("DELETE", CR)) {
            Map<String, Object> r = find(ex, "carpoolRequests");
            mine(ex, r, "userId");
            if (num(trip(ex.store(), r).get("status")) != 1) {
                throw ApiException.badRequest("carSharing.fixed", "已确定同行，不能取消");
            }
            ex.store().list("carpoolRequests").remove(r);
        } else if (ex.matches("POST", CR + "/paymentOrder")) {
            bill(ex);
        } else if (ex.matches("GET", HK)) {
            ex.ok(housekeepingJson(ex, mine(ex, find(ex, "housekeepings"), "userId")));
        } else if (ex.matches("DELETE", HK)) {
            Map<String, Object> h = mine(ex, find(ex, "housekeepings"), "userId");
            if (num(h.get("status")) != 0) {
                throw ApiException.badRequest("housekeeping.assigned", "服务已派单，不能取消");
            }
            ex.store().list("housekeepings").remove(h);
        } else if (ex.matches("GET", HR)) {
            ex.requireUser();
            ex.ok(rentalJson(ex, find(ex, "houseRentals")));
        } else if (ex.matches("DELETE", HR)) {
            Map<String, Object> h = published(ex, mine(ex, find(ex, "houseRentals"), "publisherId"));
            ex.store().list("houseRentals").remove(h);
            ex.store().list("houseRentalAnswers").removeAll(ex.store().findAll("houseRentalAnswers", "houseRentalId", h.get("id")));
        } else if (ex.matches("POST", HR + "/answer")) {
            answer(ex);
        } else if (ex.matches("POST", HR + "/cancelAnswer")) {
            Map<String, Object> a = myAnswer(ex.store(), published(ex, find(ex, "houseRentals")), ex.requireUserId());
            if (a == null) {
                throw ApiException.notFound("houseRentalAnswer.notFound", "您没有申请租这套房屋");
            }
            ex.store().list("houseRentalAnswers").remove(a);
        } else if (ex.matches("POST", HR + "/confirmRental")) {
            confirmRental(ex);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers

    static long num(Object v) {
        return Store.num(v, 0);
    }

    /** The record of the path's {id}, or 404. */
    private static Map<String, Object> find(Exchange ex, String collection) {
        Map<String, Object> r = ex.store().byId(collection, ex.pathVar("id"));
        if (r == null) {
            throw ApiException.notFound(collection + ".notFound", "记录不存在: " + ex.pathVar("id"));
        }
        return r;
    }

    /** The record, when its field names the token's user; else 403. */
    private static Map<String, Object> mine(Exchange ex, Map<String, Object> rec, String field) {
        if (!Store.same(rec.get(field), ex.requireUserId())) {
            throw ApiException.forbidden("operation.forbidden", "无权操作");
        }
        return rec;
    }

    private static Map<String, Object> created(Exchange ex, Map<String, Object> carpool) {
        return mine(ex, carpool, "creatorId");
    }

    private static Map<String, Object> trip(Store store, Map<String, Object> request) {
        return store.byId("carpools", Store.str(request.get("carpoolId")));
    }

    private static int count(Exchange ex, String name, String message) throws IOException {
        Integer n = ex.intParam(name, null);
        if (n == null || n < 1) {
            throw ApiException.badRequest("parameter.invalid", message);
        }
        return n;
    }

    private static BigDecimal positive(Exchange ex, String name, String message) throws IOException {
        BigDecimal m = WalletApi.money(ex.requireParam(name, message));
        if (m.signum() <= 0) {
            throw ApiException.badRequest("parameter.invalid", message);
        }
        return m;
    }

    /** A user as the profiles the detail beans carry, or null. */
    static Map<String, Object> profile(Exchange ex, Object userId) {
        Map<String, Object> u = ex.store().userById(Store.str(userId));
        return u == null ? null : Store.record("id", u.get("id"), "name", u.get("name"), "nickName", u.get("nickName"),
                "mobile", u.get("mobile"), "imUserName", u.get("imUserName"), "label", u.get("label"),
                "absoluteLogoPath", ex.absoluteUrl(Store.str(u.get("logoPath"))));
    }

    static String houseInfo(Store store, Object houseId) {
        Map<String, Object> h = store.byId("houses", Store.str(houseId));
        if (h == null) {
            return "";
        }
        Map<String, Object> c = store.community(Store.str(h.get("communityId")));
        return (c == null ? "" : c.get("name")) + "" + h.get("buildingNumber") + "幢" + h.get("unitNumber") + "单元"
                + h.get("houseNumber") + "室";
    }

    private static List<Map<String, Object>> orders(Store store, Object bizId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : store.findAll("paymentOrders", "bizId", bizId)) {
            out.add(Store.publicCopy(o));
        }
        return out;
    }

    private static Map<String, Object> order(Store store, Object payer, Object payee, BigDecimal money, int bizType,
                                             String bizTypeName, Object bizId, String title) {
        return store.insert("paymentOrders", Store.record("id", store.newId(), "payerId", payer, "payeeId", payee,
                "money", money.toPlainString(), "bizType", bizType, "bizTypeName", bizTypeName, "bizId", bizId,
                "title", title, "status", 0, "paymentMode", 1, "createTime", Store.now()));
    }

    /**
     * What paid orders complete: a billed carpool request becomes paid, a fixed trip whose requests are all
     * paid is done, a housekeeping order to pay is done, a rental whose rent orders are all paid is finished.
     */
    public static void settle(Store store) {
        for (Map<String, Object> o : store.list("paymentOrders")) {
            if (num(o.get("status")) == 0) {
                continue;
            }
            Map<String, Object> r = store.byId("carpoolRequests", Store.str(o.get("requestId")));
            if (r != null && num(r.get("status")) == BILLED) {
                r.put("status", PAID);
            }
            Map<String, Object> h = store.byId("housekeepings", Store.str(o.get("bizId")));
            if (h != null && num(h.get("status")) == 1) {
                h.put("status", 2);
            }
        }
        for (Map<String, Object> c : store.list("carpools")) {
            boolean allPaid = num(c.get("status")) == 2;
            int n = 0;
            for (Map<String, Object> r : store.findAll("carpoolRequests", "carpoolId", c.get("id"))) {
                if (num(r.get("status")) != DECLINED) {
                    n++;
                    allPaid &= num(r.get("status")) == PAID;
                }
            }
            if (allPaid && n > 0) {
                c.put("status", 3);
            }
        }
        for (Map<String, Object> h : store.list("houseRentals")) {
            boolean allPaid = num(h.get("status")) == 1;
            List<Map<String, Object>> os = store.findAll("paymentOrders", "bizId", h.get("id"));
            for (Map<String, Object> o : os) {
                allPaid &= num(o.get("status")) != 0;
            }
            if (allPaid && !os.isEmpty()) {
                h.put("status", 2);
            }
        }
    }

    // ------------------------------------------------------------------ carpools

    private static Map<String, Object> carpoolJson(Exchange ex, Map<String, Object> c) {
        Store store = ex.store();
        Map<String, Object> out = Store.publicCopy(c);
        out.put("creatorProfile", profile(ex, c.get("creatorId")));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : store.findAll("carpoolRequests", "carpoolId", c.get("id"))) {
            if (num(r.get("status")) == DECLINED) {
                continue;
            }
            Map<String, Object> item = Store.publicCopy(r);
            item.put("requesterProfile", profile(ex, r.get("userId")));
            Map<String, Object> company = store.byId("companies", Store.str(r.get("companyId")));
            if (num(r.get("isCompanyRequest")) == 1 && company != null) {
                out.put("company", Store.record("id", company.get("id"), "name", company.get("name")));
                out.put("defaultContacts", company.get("defaultContacts"));
            }
            items.add(item);
        }
        out.put("requests", Store.record("items", items, "total", items.size(), "empty", items.isEmpty()));
        out.put("paymentOrders", orders(store, c.get("id")));
        return out;
    }

    private static List<Map<String, Object>> active(Store store, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : store.findAll("carpoolRequests", "carpoolId", c.get("id"))) {
            if (num(r.get("status")) != DECLINED) {
                out.add(r);
            }
        }
        return out;
    }

    private static void cancelCarpool(Exchange ex) {
        Store store = ex.store();
        Map<String, Object> c = created(ex, find(ex, "carpools"));
        List<Map<String, Object>> requests = active(store, c);
        if (num(c.get("status")) != 1 && !requests.isEmpty()) {
            throw ApiException.badRequest("carSharing.fixed", "已确定同行，不能取消行程");
        }
        store.list("carpoolRequests").removeAll(store.findAll("carpoolRequests", "carpoolId", c.get("id")));
        store.list("carpools").remove(c);
    }

    private static void handshake(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> c = created(ex, find(ex, "carpools"));
        if (num(c.get("status")) != 1) {
            throw ApiException.badRequest("carSharing.fixed", "该行程已确定同行");
        }
        Object body = ex.json();
        boolean driver = num(c.get("type")) == 1;
        if (!(body instanceof List) || ((List<?>) body).isEmpty() || (!driver && ((List<?>) body).size() != 1)) {
            throw ApiException.badRequest("parameter.invalid", driver ? "请选择乘客" : "请选择一个司机");
        }
        List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
        long people = 0;
        for (Object id : (List<?>) body) {
            Map<String, Object> r = store.byId("carpoolRequests", Store.str(id));
            if (r == null || !Store.same(r.get("carpoolId"), c.get("id")) || num(r.get("status")) != ASKED) {
                throw ApiException.badRequest("parameter.invalid", "拼车请求不存在: " + id);
            }
            chosen.add(r);
            people += num(r.get("numberOfPeople"));
        }
        if (driver && people > num(c.get("leftSeatNumber"))) {
            throw ApiException.badRequest("carSharing.noSeat", "空位不足");
        }
        for (Map<String, Object> r : active(store, c)) {
            r.put("status", chosen.contains(r) ? ACCEPTED : DECLINED);
        }
        c.put("status", 2);
        if (!driver) {
            Map<String, Object> r = chosen.get(0);
            r.put("status", BILLED);
            order(store, c.get("creatorId"), r.get("userId"), WalletApi.money(r.get("money")), 4, "拼车服务-乘客",
                    c.get("id"), "拼车费用").put("requestId", r.get("id"));
        }
    }

    private static void ask(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> c = find(ex, "carpools");
        if (num(c.get("status")) != 1) {
            throw ApiException.badRequest("carSharing.fixed", "该行程已确定同行");
        }
        if (Store.same(c.get("creatorId"), me.get("id"))) {
            throw ApiException.forbidden("operation.forbidden", "不能申请自己发布的拼车");
        }
        for (Map<String, Object> r : active(store, c)) {
            if (Store.same(r.get("userId"), me.get("id"))) {
                throw ApiException.badRequest("carSharingRequest.existed", "您已发出过请求");
            }
        }
        Map<String, Object> r = Store.record("id", store.newId(), "carpoolId", c.get("id"), "userId", me.get("id"),
                "status", ASKED, "contacts", ex.requireParam("contacts", "请输入联系人"),
                "contactNumber", ex.requireParam("contactNumber", "请输入联系电话"), "createTime", Store.now());
        if (num(c.get("type")) == 1) {
            int people = count(ex, "numberOfPeople", "请选择乘客数量");
            if (people > num(c.get("leftSeatNumber"))) {
                throw ApiException.badRequest("carSharing.noSeat", "空位不足");
            }
            r.put("numberOfPeople", people);
            r.put("startPosition", ex.requireParam("startPosition", "请选择出发地"));
            r.put("endPosition", ex.requireParam("endPosition", "请选择目的地"));
            for (String f : new String[]{"costTime", "referencePrice", "startPositionCoordinate", "endPositionCoordinate"}) {
                r.put(f, ex.param(f));
            }
        } else {
            Map<String, Object> car = store.byId("cars", ex.param("carId"));
            if (car == null || !Store.same(car.get("userId"), me.get("id"))) {
                throw ApiException.badRequest("car.notFound", "请选择您的车辆");
            }
            r.put("carId", car.get("id"));
            r.put("carNumber", car.get("number"));
            r.put("carBrand", car.get("brand"));
            r.put("money", positive(ex, "money", "请输入车费").toPlainString());
        }
        ex.ok(Store.publicCopy(store.insert("carpoolRequests", r)));
    }

    private static void bill(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> r = find(ex, "carpoolRequests");
        Map<String, Object> c = created(ex, trip(store, r));
        if (num(c.get("type")) != 1 || num(r.get("status")) != ACCEPTED) {
            throw ApiException.badRequest("carSharingRequest.notBillable", "该请求不能发送账单");
        }
        BigDecimal money = positive(ex, "money", "请输入金额");
        r.put("status", BILLED);
        r.put("money", money.toPlainString());
        Map<String, Object> o = order(store, r.get("userId"), c.get("creatorId"), money, 3, "拼车服务-车主", c.get("id"), "拼车费用");
        o.put("requestId", r.get("id"));
        ex.ok(Store.publicCopy(o));
    }

    // ------------------------------------------------------------------ housekeeping

    private static Map<String, Object> housekeepingJson(Exchange ex, Map<String, Object> h) {
        Store store = ex.store();
        Map<String, Object> out = Store.publicCopy(h);
        out.put("houseDetailInfo", houseInfo(store, h.get("houseId")));
        Map<String, Object> company = store.byId("companies", Store.str(h.get("companyId")));
        if (company != null) {
            out.put("company", Store.record("id", company.get("id"), "name", company.get("name"), "type", company.get("type")));
            out.put("companyDefaultContacts", company.get("defaultContacts"));
        }
        Map<String, Object> o = store.byId("paymentOrders", Store.str(h.get("paymentOrderId")));
        if (o != null) {
            out.put("paymentOrder", Store.publicCopy(o));
        }
        return out;
    }

    // ------------------------------------------------------------------ rentals

    private static Map<String, Object> published(Exchange ex, Map<String, Object> h) {
        if (num(h.get("status")) != 0) {
            throw ApiException.badRequest("houseRental.rented", "该房屋已出租");
        }
        return h;
    }

    private static Map<String, Object> myAnswer(Store store, Map<String, Object> h, Object userId) {
        for (Map<String, Object> a : store.findAll("houseRentalAnswers", "houseRentalId", h.get("id"))) {
            if (Store.same(a.get("userId"), userId)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> rentalJson(Exchange ex, Map<String, Object> h) {
        Store store = ex.store();
        Map<String, Object> out = Store.publicCopy(h);
        out.remove("houseRentalImages");
        out.put("publisher", profile(ex, h.get("publisherId")));
        Map<String, Object> house = store.byId("houses", Store.str(h.get("houseId")));
        if (house != null) {
            out.put("house", Store.record("houseType", house.get("houseType"), "area", house.get("area"),
                    "orientation", house.get("orientation"), "floor", house.get("floor")));
        }
        out.put("houseDetail", Store.record("detailInfo", houseInfo(store, h.get("houseId"))));
        Map<String, Object> community = store.community(Store.str(h.get("communityId")));
        out.put("community", community == null ? null : Store.record("id", community.get("id"), "name", community.get("name"),
                "poi", community.get("poi")));
        List<String> images = new ArrayList<String>();
        Object paths = h.get("houseRentalImages");
        for (Object p : paths instanceof List ? (List<?>) paths : new ArrayList<Object>()) {
            images.add(ex.absoluteUrl(Store.str(p)));
        }
        out.put("absoluteHouseRentalImages", images);
        Map<String, Object> company = store.byId("companies", Store.str(h.get("companyId")));
        if (Store.bool(h.get("companyProxy")) && company != null) {
            out.put("company", Store.record("id", company.get("id"), "name", company.get("name")));
            out.put("companyDefaultContacts", company.get("defaultContacts"));
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : store.findAll("houseRentalAnswers", "houseRentalId", h.get("id"))) {
            if (num(h.get("status")) == 0 || Store.same(a.get("userId"), h.get("tenantUserId"))) {
                Map<String, Object> item = Store.publicCopy(a);
                item.put("answer", profile(ex, a.get("userId")));
                items.add(item);
            }
        }
        out.put("answers", Store.record("items", items, "total", items.size(), "empty", items.isEmpty()));
        out.put("paymentOrders", orders(store, h.get("id")));
        return out;
    }

    private static void answer(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> h = published(ex, find(ex, "houseRentals"));
        String me = ex.requireUserId();
        if (Store.same(h.get("publisherId"), me)) {
            throw ApiException.forbidden("operation.forbidden", "不能申请租自己的房屋");
        }
        if (myAnswer(store, h, me) != null) {
            throw ApiException.badRequest("houseRentalAnswer.existed", "您已申请过租这套房屋");
        }
        long type = count(ex, "rentDurationType", "请选择付款方式");
        if (type > 4) {
            throw ApiException.badRequest("parameter.invalid", "请选择付款方式");
        }
        ex.ok(Store.publicCopy(store.insert("houseRentalAnswers", Store.record("id", store.newId(), "houseRentalId", h.get("id"),
                "userId", me, "rent", positive(ex, "rent", "请输入价格").toPlainString(),
                "duration", String.valueOf(count(ex, "duration", "请输入租期")), "rentDurationType", String.valueOf(type),
                "contacts", ex.requireParam("contacts", "请输入联系人"), "contactNumber", ex.requireParam("contactNumber", "请输入联系电话"),
                "createTime", Store.now()))));
    }

    private static void confirmRental(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> h = published(ex, mine(ex, find(ex, "houseRentals"), "publisherId"));
        Object tenants = ex.jsonObject().get("tenantUserIds");
        if (!(tenants instanceof List) || ((List<?>) tenants).size() != 1
                || myAnswer(store, h, ((List<?>) tenants).get(0)) == null) {
            throw ApiException.badRequest("parameter.invalid", "请选择一个求租者");
        }
        BigDecimal rent = positive(ex, "rent", "请输入月租金");
        int duration = count(ex, "duration", "请输入租期");
        int type = count(ex, "rentDurationType", "请选择支付方式");
        String start = ex.requireParam("startRentalDate", "请输入起租日期");
        if (type > 4 || !start.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw ApiException.badRequest("parameter.invalid", "支付方式或起租日期不正确");
        }
        Object tenant = ((List<?>) tenants).get(0);
        h.put("status", 1);
        h.put("tenantUserId", tenant);
        h.put("confirmRent", rent.toPlainString());
        h.put("duration", String.valueOf(duration));
        h.put("rentDurationType", String.valueOf(type));
        h.put("startRentalDate", start);
        int months = new int[]{1, 3, 6, 12}[type - 1];
        String[] ymd = start.split("-");
        for (int i = 0, from = 0; from < duration; i++, from += months) {
            int n = Math.min(months, duration - from);
            Calendar cal = Calendar.getInstance();
            cal.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1 + from, Integer.parseInt(ymd[2]));
            String title = "第" + (i + 1) + "期租金 " + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                    + cal.get(Calendar.DATE) + "起" + n + "个月";
            order(store, tenant, h.get("publisherId"), rent.multiply(new BigDecimal(n)), 5, "房屋租赁", h.get("id"), title);
        }
    }
}
