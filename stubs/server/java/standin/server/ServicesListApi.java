/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Services lists and publishing (seed: seed-services-list.json): carpool, housekeeping and rental lists,
 * creating a carpool, a housekeeping request and a listing (its photos go up through OrdersApi's batchFiles).
 *
 *   GET  /api/v1/communities/{cid}/carSharings?type&limit&offset     -> page of the community's carpools of that type
 *   GET  /api/v1/users/{uid}/carSharings?type&limit&offset           -> page of the user's carpools in that role
 *                                                                       (1 driver, 2 passenger): created, or asked for
 *   POST /api/v1/carSharings {type, carId, leftSeatNumber | numberOfPeople, startPosition, endPosition, date,
 *                             costTime, contacts, contactNumber, comments, start/endPositionCoordinate,
 *                             referencePrice, communityId}              -> the carpool (status 1)
 *   GET  /api/v1/users/{uid}/housekeepings?communityId&status...&limit&offset -> page {id, typeName, serviceTime,
 *                                                                       houseDetailInfo, status}
 *   GET  /api/v1/communities/{cid}/housekeepingConfigs              -> {items: the community's services}
 *   POST /api/v1/houses/{hid}/housekeepings {type, price, title, serviceTime, contacts, contactNumber,
 *                                            communityId, description} -> the request (status 0)
 *   GET  /api/v1/communities/{cid}/houseRentals?houseType&rentFrom&rentTo&areaFrom&areaTo&limit&offset
 *                                                                    -> page of open listings (status 0); a bound
 *                                                                       "from" is included, a "to" excluded
 *   GET  /api/v1/users/{uid}/houseRentals?type&limit&offset          -> type=2: listings the user applied for or
 *                                                                       rents; else the user's own listings
 *   POST /api/v1/houses/{hid}/houseRentals {renovation, rent, openHomeTime, contacts, contactNumber, description,
 *                                           companyProxy, houseRentalImages} -> the listing (status 0)
 *
 * Collections (shared with the detail screens' area): carpools, carpoolRequests {carpoolId, userId},
 * housekeepings, houseRentals {publisherId, houseId, communityId, status, rent, confirmRent, renovation,
 * houseRentalImages [relativePath]}, houseRentalAnswers {houseRentalId, userId}; its own:
 * housekeepingConfigs {communityId, bizTypeConfigId, bizTypeConfigName, companyId, price, description}.
 */
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServicesListApi implements Api {

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-services-list.json");
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", "/api/v1/communities/{cid}/carSharings")) {
            carpools(ex, true);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/carSharings")) {
            carpools(ex, false);
        } else if (ex.matches("POST", "/api/v1/carSharings")) {
            createCarpool(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/housekeepings")) {
            housekeepings(ex);
        } else if (ex.matches("GET", "/api/v1/communities/{cid}/housekeepingConfigs")) {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            out.put("items", copies(ex.store().findAll("housekeepingConfigs", "communityId", ex.pathVar("cid"))));
            ex.ok(out);
        } else if (ex.matches("POST", "/api/v1/houses/{hid}/housekeepings")) {
            createHousekeeping(ex);
        } else if (ex.matches("GET", "/api/v1/communities/{cid}/houseRentals")) {
            communityRentals(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/houseRentals")) {
            myRentals(ex);
        } else if (ex.matches("POST", "/api/v1/houses/{hid}/houseRentals")) {
            createRental(ex);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers

    private static List<Map<String, Object>> copies(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : records) {
            out.add(Store.publicCopy(r));
        }
        return out;
    }

    /** Newest first (by createTime, "yyyy-MM-dd HH:mm:ss"); the stable sort keeps insertion order on ties. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(records);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime")));
            }
        });
        return out;
    }

    /** The house with the user's binding; 404 when the user is not bound to it. */
    private static Map<String, Object> myHouse(Exchange ex, String uid) {
        Map<String, Object> house = ex.store().byId("houses", ex.pathVar("hid"));
        if (house != null) {
            for (Map<String, Object> b : ex.store().findAll("houseBindings", "userId", uid)) {
                if (Store.same(b.get("houseId"), house.get("id"))) {
                    return house;
                }
            }
        }
        throw ApiException.notFound("house.notFound", "未绑定该房屋");
    }

    private static String houseDetailInfo(Store store, Object houseId) {
        Map<String, Object> h = store.byId("houses", Store.str(houseId));
        return h == null ? "" : Store.str(AccountApi.houseJson(store, h, 0).get("detailInfo"));
    }

    private static double number(Object v, double dflt) {
        try {
            return v == null || v.toString().trim().isEmpty() ? dflt : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ------------------------------------------------------------------ carpools

    private void carpools(Exchange ex, boolean ofCommunity) throws IOException {
        int type = ex.intParam("type", 0);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (ofCommunity) {
            ex.requireUser();
            for (Map<String, Object> c : ex.store().findAll("carpools", "communityId", ex.pathVar("cid"))) {
                if (Store.num(c.get("type"), 0) == type) {
                    out.add(c);
                }
            }
        } else {
            String me = Store.str(ex.requireOwner().get("id"));
            // a driver (role 1) publishes a driver trip or offers a ride on a passenger trip; a passenger
            // (role 2) the other way round
            for (Map<String, Object> c : ex.store().list("carpools")) {
                boolean mine = Store.same(c.get("creatorId"), me);
                boolean asked = false;
                for (Map<String, Object> r : ex.store().findAll("carpoolRequests", "carpoolId", c.get("id"))) {
                    asked |= Store.same(r.get("userId"), me);
                }
                long t = Store.num(c.get("type"), 0);
                if ((mine && t == type) || (asked && !mine && t != type)) {
                    out.add(c);
                }
            }
        }
        ex.ok(ex.page(copies(newestFirst(out))));
    }

    private void createCarpool(Exchange ex) throws IOException {
        String me = ex.requireUserId();
        int type = ex.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw ApiException.badRequest("parameter.invalid", "拼车类型不正确");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("type", (long) type);
        c.put("status", 1L);
        c.put("creatorId", me);
        c.put("communityId", ex.requireParam("communityId", "缺少小区"));
        if (type == 1) {
            Map<String, Object> car = ex.store().byId("cars", ex.requireParam("carId", "请选择车辆"));
            if (car == null || !Store.same(car.get("userId"), me)) {
                throw ApiException.notFound("car.notFound", "车辆不存在");
            }
            c.put("carId", car.get("id"));
            c.put("carNumber", car.get("number"));
            c.put("carBrand", car.get("brand"));
            c.put("leftSeatNumber", Store.num(ex.requireParam("leftSeatNumber", "请选择空位数"), 0));
        } else {
            c.put("numberOfPeople", Store.num(ex.requireParam("numberOfPeople", "请输入乘车人数"), 0));
        }
        String[][] fields = {{"startPosition", "请选择您的出发地"}, {"endPosition", "请选择您的目的地"},
                {"date", "请选择您的出发时间"}, {"contacts", "请输入联系人的姓名"}, {"contactNumber", "请输入联系人的手机号码"}};
        for (String[] f : fields) {
            c.put(f[0], ex.requireParam(f[0], f[1]));
        }
        for (String f : new String[]{"startPositionCoordinate", "endPositionCoordinate", "costTime", "referencePrice",
                "comments"}) {
            c.put(f, ex.param(f));
        }
        c.put("createTime", Store.now());
        ex.ok(Store.publicCopy(ex.store().insert("carpools", c)));
    }

    // ------------------------------------------------------------------ housekeeping

    private void housekeepings(Exchange ex) throws IOException {
        String me = Store.str(ex.requireOwner().get("id"));
        List<String> statuses = ex.queryParams().get("status");
        String communityId = ex.query("communityId");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> h : newestFirst(ex.store().findAll("housekeepings", "userId", me))) {
            if ((statuses != null && !statuses.contains(Store.str(h.get("status"))))
                    || (communityId != null && !Store.same(h.get("communityId"), communityId))) {
                continue;
            }
            Map<String, Object> item = Store.publicCopy(h);
            item.put("houseDetailInfo", houseDetailInfo(ex.store(), h.get("houseId")));
            out.add(item);
        }
        ex.ok(ex.page(out));
    }

    private void createHousekeeping(Exchange ex) throws IOException {
        String me = ex.requireUserId();
        Map<String, Object> house = myHouse(ex, me);
        Map<String, Object> config = null;
        String type = ex.requireParam("type", "请选择家政服务类型");
        for (Map<String, Object> c : ex.store().findAll("housekeepingConfigs", "communityId", house.get("communityId"))) {
            if (Store.same(c.get("bizTypeConfigId"), type)) {
                config = c;
            }
        }
        if (config == null || Store.str(config.get("price")) == null || Store.str(config.get("price")).isEmpty()) {
            throw ApiException.badRequest("housekeeping.type.invalid", "该小区没有这项家政服务");
        }
        Map<String, Object> h = Store.record("userId", me, "houseId", house.get("id"),
                "communityId", house.get("communityId"), "companyId", config.get("companyId"), "status", 0L,
                "type", type, "typeName", config.get("bizTypeConfigName"), "title", ex.param("title"),
                "price", config.get("price"), "serviceTime", ex.requireParam("serviceTime", "请选择家政服务时间"),
                "contacts", ex.requireParam("contacts", "请输入联系人名称"),
                "contactNumber", ex.requireParam("contactNumber", "请输入联系人号码"),
                "description", ex.param("description"), "createTime", Store.now());
        ex.ok(Store.publicCopy(ex.store().insert("housekeepings", h)));
    }

    // ------------------------------------------------------------------ rentals

    /** A list row: the listing with its house's type, floor and area, and the first image made absolute. */
    private static Map<String, Object> rentalItem(Exchange ex, Map<String, Object> r) {
        Map<String, Object> item = Store.publicCopy(r);
        Map<String, Object> house = ex.store().byId("houses", Store.str(r.get("houseId")));
        if (house != null) {
            item.put("houseType", house.get("houseType"));
            item.put("floor", house.get("floor"));
            item.put("area", house.get("area"));
        }
        item.put("houseDetailInfo", houseDetailInfo(ex.store(), r.get("houseId")));
        Object images = r.get("houseRentalImages");
        item.put("mainImagePath", images instanceof List && !((List<?>) images).isEmpty()
                ? ex.absoluteUrl(Store.str(((List<?>) images).get(0))) : "");
        return item;
    }

    /** True when the value lies in [from, to); an empty bound is no bound. */
    private static boolean within(Object value, String from, String to) {
        double v = number(value, 0);
        return v >= number(from, Double.NEGATIVE_INFINITY) && v < number(to, Double.POSITIVE_INFINITY);
    }

    private void communityRentals(Exchange ex) throws IOException {
        ex.requireUser();
        String houseType = ex.query("houseType");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : newestFirst(ex.store().findAll("houseRentals", "communityId", ex.pathVar("cid")))) {
            Map<String, Object> item = rentalItem(ex, r);
            if (Store.num(r.get("status"), 0) == 0
                    && (houseType == null || houseType.isEmpty() || houseType.equals(item.get("houseType")))
                    && within(r.get("rent"), ex.query("rentFrom"), ex.query("rentTo"))
                    && within(item.get("area"), ex.query("areaFrom"), ex.query("areaTo"))) {
                out.add(item);
            }
        }
        ex.ok(ex.page(out));
    }

    private void myRentals(Exchange ex) throws IOException {
        String me = Store.str(ex.requireOwner().get("id"));
        boolean asRenter = "2".equals(ex.query("type"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : newestFirst(ex.store().list("houseRentals"))) {
            boolean applied = Store.same(r.get("tenantUserId"), me);
            for (Map<String, Object> a : ex.store().findAll("houseRentalAnswers", "houseRentalId", r.get("id"))) {
                applied |= Store.same(a.get("userId"), me);
            }
            if (asRenter ? applied : Store.same(r.get("publisherId"), me)) {
                out.add(rentalItem(ex, r));
            }
        }
        ex.ok(ex.page(out));
    }

    private void createRental(Exchange ex) throws IOException {
        String me = ex.requireUserId();
        Map<String, Object> house = myHouse(ex, me);
        Map<String, Object> body = ex.jsonObject();
        Object images = body.get("houseRentalImages");
        boolean proxy = Store.bool(body.get("companyProxy"));
        Map<String, Object> community = ex.store().community(Store.str(house.get("communityId")));
        Map<String, Object> r = Store.record("publisherId", me, "houseId", house.get("id"),
                "communityId", house.get("communityId"), "status", 0L,
                "rent", ex.requireParam("rent", "请输入出租的价格"), "renovation", ex.requireParam("renovation", "请选择装修类型"),
                "openHomeTime", ex.requireParam("openHomeTime", "请选择或输入看房时间"),
                "description", ex.param("description"), "contacts", ex.requireParam("contacts", "请输入联系人名称"),
                "contactNumber", ex.requireParam("contactNumber", "请输入联系人号码"), "companyProxy", proxy,
                "houseRentalImages", images instanceof List ? images : new ArrayList<Object>(),
                "createTime", Store.now());
        if (proxy && community != null) {
            r.put("companyId", community.get("companyId"));
        }
        ex.ok(Store.publicCopy(ex.store().insert("houseRentals", r)));
    }
}
