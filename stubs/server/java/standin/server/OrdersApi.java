/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Orders and web area: a user's payment orders and one order's detail, the H5 pages the web container
 * opens, and file uploads.
 *
 *   GET  /api/v1/users/{uid}/paymentOrders?status=0|1[&transactionObjectType=1 pay|2 receive]&limit&offset
 *        -> page of OrderListBean items, newest first (status 0 unpaid, 1 settled)
 *   GET  /api/v1/paymentOrders/{id}   -> OrderDetailBean (userPayer, userPayee or companyPayee, userPayerHouseDetailInfo)
 *   GET  /proprietor/                 -> the H5 app's page (its routes are the "#/..." part, which stays in the browser)
 *   POST /api/v1/batchFiles (multipart, parts "upfile") -> [UploadFileBean {id, name, relativePath, absolutePath, size}]
 *   GET  /upload/{name}               -> an uploaded file's bytes
 *
 * Collections: paymentOrders (see WalletApi and seed-services.json), companies, uploads {id, name,
 * relativePath, size, contentType, data (base64)}.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class OrdersApi implements Api {

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", "/api/v1/users/{uid}/paymentOrders")) {
            list(ex);
        } else if (ex.matches("GET", "/api/v1/paymentOrders/{id}")) {
            detail(ex);
        } else if (ex.matches("GET", "/proprietor") || ex.matches("GET", "/proprietor/index.html")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>智慧社区</title></head><body>"
                    + "<div id=\"app\"></div><script>document.getElementById('app').textContent=location.hash;</script>"
                    + "</body></html>";
            ex.bytes(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (ex.matches("POST", "/api/v1/batchFiles")) {
            upload(ex);
        } else if (ex.matches("GET", "/upload/{name}")) {
            Map<String, Object> f = ex.store().findFirst("uploads", "relativePath", "/upload/" + ex.pathVar("name"));
            if (f == null) {
                throw ApiException.notFound("file.notFound", "文件不存在");
            }
            ex.bytes(200, Store.str(f.get("contentType")), Base64.getDecoder().decode(Store.str(f.get("data"))));
        } else {
            return false;
        }
        return true;
    }

    private static void list(Exchange ex) throws IOException {
        String me = Store.str(ex.requireOwner().get("id"));
        String status = ex.param("status");
        String side = ex.param("transactionObjectType");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : ex.store().list("paymentOrders")) {
            boolean payer = Store.same(o.get("payerId"), me);
            boolean payee = Store.same(o.get("payeeId"), me);
            boolean mine = "1".equals(side) ? payer : "2".equals(side) ? payee : payer || payee;
            boolean paid = Store.num(o.get("status"), 0) != 0;
            if (mine && (status == null || paid == "1".equals(status))) {
                items.add(Store.publicCopy(o));
            }
        }
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return time(b).compareTo(time(a));
            }
        });
        ex.ok(ex.page(items));
    }

    /** An order's createTime; one without sorts as the oldest. */
    private static String time(Map<String, Object> order) {
        return order.get("createTime") == null ? "" : Store.str(order.get("createTime"));
    }

    @SuppressWarnings("unchecked")
    private static void detail(Exchange ex) throws IOException {
        Store store = ex.store();
        String me = ex.requireUserId();
        Map<String, Object> o = store.byId("paymentOrders", ex.pathVar("id"));
        if (o == null) {
            throw ApiException.notFound("paymentOrder.notFound", "订单不存在");
        }
        if (!Store.same(o.get("payerId"), me) && !Store.same(o.get("payeeId"), me)) {
            throw ApiException.forbidden("operation.forbidden", "不能查看其他用户的订单");
        }
        Map<String, Object> out = Store.publicCopy(o);
        out.put("userPayer", ServicesApi.profile(ex, o.get("payerId")));
        out.put("userPayee", ServicesApi.profile(ex, o.get("payeeId")));
        Map<String, Object> company = store.byId("companies", Store.str(o.get("payeeId")));
        if (company != null) {
            Map<String, Object> contacts = (Map<String, Object>) company.get("defaultContacts");
            out.put("companyPayee", Store.record("id", company.get("id"), "name", company.get("name"),
                    "contacts", contacts == null ? null : contacts.get("name"),
                    "contactNumber", contacts == null ? null : contacts.get("mobile")));
        }
        Map<String, Object> biz = store.byId(Store.num(o.get("bizType"), 0) == 2 ? "housekeepings" : "houseRentals",
                Store.str(o.get("bizId")));
        out.put("userPayerHouseDetailInfo", biz == null ? "" : ServicesApi.houseInfo(store, biz.get("houseId")));
        ex.ok(out);
    }

    /** Multipart form data: every part with a file name is stored; the answer lists them in order. */
    private static void upload(Exchange ex) throws IOException {
        Store store = ex.store();
        ex.requireUser();
        String ct = ex.contentType();
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            throw ApiException.badRequest("parameter.invalid", "不是文件上传");
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String body = new String(ex.body(), StandardCharsets.ISO_8859_1);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            byte[] data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            String id = store.newId();
            String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : "";
            String type = ext.equalsIgnoreCase(".png") ? "image/png" : ext.matches("(?i)\\.jpe?g") ? "image/jpeg"
                    : "application/octet-stream";
            Map<String, Object> rec = store.insert("uploads", Store.record("id", id, "name", file,
                    "relativePath", "/upload/" + id + ext, "size", data.length, "contentType", type,
                    "data", Base64.getEncoder().encodeToString(data)));
            out.add(Store.record("id", id, "name", file, "relativePath", rec.get("relativePath"),
                    "absolutePath", ex.absoluteUrl(Store.str(rec.get("relativePath"))), "size", data.length));
        }
        if (out.isEmpty()) {
            throw ApiException.badRequest("parameter.required", "没有上传文件");
        }
        ex.ok(out);
    }
}
