/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Wallet area: the wallet and its history, bank cards (bin look-up from a small prefix table, bind
 * with an SMS code, unbind), real-name check, top-up, withdrawal, payment orders paid by quick pay,
 * balance or offline, and the payment service's pages (/pr/payment/front/...), which never complete
 * a payment by themselves.
 *
 * Collections (seed-wallet.json): wallets {userId, id, money}, bankCards {userId, BankCardBean
 * fields}, walletLogs {userId, PayPayeeItem fields}, paymentOrders {OrderDetailBean fields},
 * biztypeconfigs {id, type, name}, cardBins {prefix, bankCode, bankName, cardName, cardType,
 * cardLength}; made at run time: smsCodes {userId, phone, purpose, ref, code, createTime} (the last
 * code sent for a purpose; a test reads it from here) and pendingBinds {tranceNum, transDate, ...}.
 *
 *   POST /api/v1/users/{uid}/sendVerificationCode          -> {} (code to the user's mobile, "bindPhone")
 *   POST /api/v1/users/{uid}/bindPhone {verificationCode}   -> {} (mobileBindStatus 1)
 *   POST /api/v1/users/{uid}/setRealName {name,identityNo}  -> {} (realNameAuthStatus 1)
 *   GET  /api/v1/users/{uid}/wallet                         -> WalletBean
 *   GET  /api/v1/users/{uid}/walletLogs                     -> page of PayPayeeItem, newest first
 *   GET  /api/v1/users/{uid}/bankCards                      -> [BankCardBean] (top-level array)
 *   POST /api/v1/getBankCardBin {bankCardNo}                -> CarBinBean (cardState "1" = known card)
 *   POST /api/v1/users/{uid}/applyBindBankCard {...}        -> {tranceNum, transDate} (code to phone)
 *   POST /api/v1/users/{uid}/confirmBindBankCard {...}      -> {} (card bound)
 *   POST /api/v1/users/{uid}/unbindBankCard {cardNo}        -> {}
 *   POST /api/v1/users/{uid}/wallet/deposit4QuickPay {money, bankCardNo} -> {url} (payment page)
 *   POST /api/v1/users/{uid}/wallet/withdrawApply {bankCardNo, money}    -> {id} (code, "withdraw")
 *   POST /api/v1/users/{uid}/wallet/withdraw {phone, verificationCode, paymentOrderId} -> {}
 *   POST /api/v1/paymentOrders/{id}/quickPay {amount, bankCardNo}        -> {url} (payment page)
 *   POST /api/v1/paymentOrders/{id}/balancePayApply                      -> {} (code, "balancePay")
 *   POST /api/v1/paymentOrders/{id}/balancePay {phone, verificationCode} -> {} (money moved, paid)
 *   POST /api/v1/paymentOrders/{id}/offlinePay {offlinePaymentMethod, offlinePayee, offlineReceiptTime} -> {}
 *   GET  /api/v1/biztypeconfigs?type=...                    -> page of {id, type, name}
 *   GET  /payment/front/{page}, POST /payment/front/setPayPwd  -> HTML pages of the payment service
 */
package standin.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class WalletApi implements Api {
    static final String U = "/api/v1/users/{uid}";
    static final String PO = "/api/v1/paymentOrders/{id}";
    static final int BIZ_TOP_UP = 7;
    static final int BIZ_WITHDRAW = 8;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-wallet.json");
        for (Map<String, Object> log : store.list("walletLogs")) {
            if (log.get("createTime") == null) {
                log.put("createTime", Store.now());
            }
        }
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("POST", U + "/sendVerificationCode")) {
            Map<String, Object> me = ex.requireOwner();
            issueCode(ex.store(), me, Store.str(me.get("mobile")), "bindPhone", null);
        } else if (ex.matches("POST", U + "/bindPhone")) {
            Map<String, Object> me = ex.requireOwner();
            checkCode(ex.store(), me, "bindPhone", null, ex.param("verificationCode"));
            me.put("mobileBindStatus", 1);
        } else if (ex.matches("POST", U + "/setRealName")) {
            setRealName(ex, ex.requireOwner());
        } else if (ex.matches("GET", U + "/wallet")) {
            ex.ok(walletJson(ex.store(), ex.requireOwner()));
        } else if (ex.matches("GET", U + "/walletLogs")) {
            List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> log : ex.store().findAll("walletLogs", "userId", ex.requireOwner().get("id"))) {
                logs.add(Store.publicCopy(log));
            }
            Collections.reverse(logs);
            ex.ok(ex.page(logs));
        } else if (ex.matches("GET", U + "/bankCards")) {
            List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : ex.store().findAll("bankCards", "userId", ex.requireOwner().get("id"))) {
                cards.add(Store.publicCopy(c));
            }
            ex.ok(cards);
        } else if (ex.matches("POST", "/api/v1/getBankCardBin")) {
            ex.requireUser();
            ex.ok(cardBin(ex.store(), ex.requireParam("bankCardNo")));
        } else if (ex.matches("POST", U + "/applyBindBankCard")) {
            applyBind(ex, ex.requireOwner());
        } else if (ex.matches("POST", U + "/confirmBindBankCard")) {
            confirmBind(ex, ex.requireOwner());
        } else if (ex.matches("POST", U + "/unbindBankCard")) {
            Map<String, Object> card = card(ex.store(), ex.requireOwner(), ex.requireParam("cardNo"));
            if (card == null) {
                throw ApiException.notFound("bankCard.notFound", "没有绑定这张银行卡");
            }
            ex.store().list("bankCards").remove(card);
        } else if (ex.matches("POST", U + "/wallet/deposit4QuickPay")) {
            deposit(ex, ex.requireOwner());
        } else if (ex.matches("POST", U + "/wallet/withdrawApply")) {
            withdrawApply(ex, ex.requireOwner());
        } else if (ex.matches("POST", U + "/wallet/withdraw")) {
            withdraw(ex, ex.requireOwner());
        } else if (ex.matches("POST", PO + "/quickPay")) {
            quickPay(ex);
        } else if (ex.matches("POST", PO + "/balancePayApply")) {
            Map<String, Object> me = ex.requireUser();
            Map<String, Object> order = payableOrder(ex, me);
            if (money(wallet(ex.store(), me).get("money")).compareTo(money(order.get("money"))) < 0) {
                throw allinPay("余额不足");
            }
            issueCode(ex.store(), me, Store.str(me.get("mobile")), "balancePay", Store.str(order.get("id")));
        } else if (ex.matches("POST", PO + "/balancePay")) {
            balancePay(ex);
        } else if (ex.matches("POST", PO + "/offlinePay")) {
            offlinePay(ex);
        } else if (ex.matches("GET", "/api/v1/biztypeconfigs")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : ex.store().findAll("biztypeconfigs", "type", ex.param("type"))) {
                items.add(Store.publicCopy(c));
            }
            ex.ok(ex.page(items));
        } else if (ex.matches("POST", "/payment/front/setPayPwd")) {
            setPayPassword(ex);
        } else if (ex.matches("GET", "/payment/front/{page}")) {
            page(ex, ex.pathVar("page"));
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers


    private static ApiException allinPay(String message) {
        return ApiException.badRequest("requestAllInPayError", message);
    }

    static BigDecimal money(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim().replace("+", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("parameter.invalid", "金额不正确: " + v);
        }
    }

    /** A positive amount (at least 0.01) from the request. */
    private static BigDecimal amount(Exchange ex, String name) throws IOException {
        BigDecimal m = money(ex.requireParam(name));
        if (m.compareTo(new BigDecimal("0.01")) < 0) {
            throw ApiException.badRequest("parameter.invalid", "金额应大于等于0.01");
        }
        return m;
    }

    static Map<String, Object> wallet(Store store, Map<String, Object> user) {
        Map<String, Object> w = store.findFirst("wallets", "userId", user.get("id"));
        if (w == null) {
            w = store.insert("wallets", Store.record("userId", user.get("id"), "id", store.newId(), "money", "0.00"));
        }
        return w;
    }

    private static Map<String, Object> walletJson(Store store, Map<String, Object> user) {
        Map<String, Object> w = wallet(store, user);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        BigDecimal spent = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> log : store.findAll("walletLogs", "userId", user.get("id"))) {
            String change = Store.str(log.get("changeMoney"));
            if (change != null && change.startsWith("-") && Store.num(log.get("paymentOrderBizType"), 0) != BIZ_WITHDRAW
                    && String.valueOf(log.get("createTime")).startsWith(month)) {
                spent = spent.add(money(change).negate());
            }
        }
        return Store.record("id", w.get("id"), "identityId", user.get("id"),
                "money", money(w.get("money")).toPlainString(), "totalPayForCurrentMonth", spent.toPlainString());
    }

    /** Adds amount (may be negative) to the user's wallet and writes the history line. */
    private static void change(Store store, String userId, BigDecimal amount, Map<String, Object> order) {
        Map<String, Object> user = store.userById(userId);
        if (user == null) {
            return;
        }
        Map<String, Object> w = wallet(store, user);
        w.put("money", money(w.get("money")).add(amount).toPlainString());
        store.insert("walletLogs", Store.record("id", store.newId(), "userId", userId,
                "paymentOrderBizId", order.get("id"), "paymentOrderBizType", order.get("bizType"),
                "paymentOrderBizTypeName", order.get("bizTypeName"), "paymentOrderTitle", order.get("title"),
                "changeMoney", amount.toPlainString(), "remark", null,
                "createTime", Store.now()));
    }

    private void issueCode(Store store, Map<String, Object> user, String phone, String purpose, String ref) {
        for (Map<String, Object> old : store.findAll("smsCodes", "userId", user.get("id"))) {
            if (purpose.equals(old.get("purpose"))) {
                store.list("smsCodes").remove(old);
            }
        }
        store.insert("smsCodes", Store.record("userId", user.get("id"), "phone", phone, "purpose", purpose,
                "ref", ref, "code", String.format("%06d", random.nextInt(1000000)), "createTime", Store.now()));
    }

    /** Checks (and uses up) the last code sent to the user for the purpose (and reference). */
    private static void checkCode(Store store, Map<String, Object> user, String purpose, String ref, String code) {
        for (Map<String, Object> sent : store.findAll("smsCodes", "userId", user.get("id"))) {
            if (purpose.equals(sent.get("purpose")) && (ref == null || ref.equals(sent.get("ref")))
                    && code != null && code.trim().equals(sent.get("code"))) {
                store.list("smsCodes").remove(sent);
                return;
            }
        }
        throw ApiException.forbidden("verificationCode.incorrect", "短信验证码错误");
    }

    private static Map<String, Object> card(Store store, Map<String, Object> user, String cardNo) {
        for (Map<String, Object> c : store.findAll("bankCards", "userId", user.get("id"))) {
            if (Store.same(c.get("bankCardNo"), cardNo)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> debitCard(Store store, Map<String, Object> user, String cardNo) {
        Map<String, Object> c = card(store, user, cardNo);
        if (c == null || Store.num(c.get("cardType"), 0) != 1) {
            throw allinPay("请选择本人绑定的储蓄卡");
        }
        return c;
    }

    // ------------------------------------------------------------------ real name and cards

    private static void setRealName(Exchange ex, Map<String, Object> me) throws IOException {
        String name = ex.requireParam("name").trim();
        String id = ex.requireParam("identityNo").trim().toUpperCase();
        if (!validId(id)) {
            throw ApiException.badRequest("parameter.invalid", "身份证号不正确");
        }
        me.put("realName", name);
        me.put("idNumber", id);
        me.put("realNameAuthStatus", 1);
    }

    /** An 18-character resident ID with a correct check character. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Map<String, Object> cardBin(Store store, String cardNo) {
        String no = cardNo.replace(" ", "");
        for (Map<String, Object> bin : store.list("cardBins")) {
            String prefix = Store.str(bin.get("prefix"));
            if (no.matches("\\d+") && no.startsWith(prefix) && no.length() == Store.num(bin.get("cardLength"), 0)) {
                return Store.record("bankCode", bin.get("bankCode"), "bankName", bin.get("bankName"), "cardBin", prefix,
                        "cardLength", Store.str(bin.get("cardLength")), "cardName", bin.get("cardName"),
                        "cardState", "1", "cardType", Store.str(bin.get("cardType")));
            }
        }
        return Store.record("cardState", "0", "cardLength", String.valueOf(no.length()));
    }

    private void applyBind(Exchange ex, Map<String, Object> me) throws IOException {
        Store store = ex.store();
        String cardNo = ex.requireParam("cardNo").replace(" ", "");
        String phone = ex.requireParam("phone").trim();
        if (Store.num(me.get("realNameAuthStatus"), 0) != 1) {
            throw allinPay("请先完成实名认证");
        }
        Map<String, Object> bin = cardBin(store, cardNo);
        if (!"1".equals(bin.get("cardState"))) {
            throw allinPay("卡号不正确或暂不支持该银行");
        }
        if (!ex.requireParam("name").trim().equals(me.get("realName"))) {
            throw allinPay("持卡人姓名与实名信息不一致");
        }
        if (!phone.matches("1\\d{10}")) {
            throw allinPay("请输入正确的手机号");
        }
        if (card(store, me, cardNo) != null) {
            throw allinPay("该银行卡已绑定");
        }
        if ("2".equals(bin.get("cardType"))) {
            String id = ex.param("identityNo");
            if (id == null || !id.trim().equalsIgnoreCase(Store.str(me.get("idNumber")))) {
                throw allinPay("持卡人身份证号与实名信息不一致");
            }
            String cvv2 = ex.param("cvv2");
            String validate = ex.param("validate");
            if (cvv2 == null || !cvv2.matches("\\d{3}") || validate == null || !validate.matches("\\d{2}(0[1-9]|1[0-2])")) {
                throw allinPay("信用卡CVV2码或有效期不正确");
            }
        }
        String tranceNum = String.format("%012d", store.next("tranceNum"));
        String transDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        store.insert("pendingBinds", Store.record("tranceNum", tranceNum, "transDate", transDate, "userId", me.get("id"),
                "bankCardNo", cardNo, "bankName", bin.get("bankName"), "cardType", Store.num(bin.get("cardType"), 1),
                "phone", phone));
        issueCode(store, me, phone, "bindCard", tranceNum);
        ex.ok(Store.record("tranceNum", tranceNum, "transDate", transDate));
    }

    private static void confirmBind(Exchange ex, Map<String, Object> me) throws IOException {
        Store store = ex.store();
        String tranceNum = ex.param("tranceNum");
        Map<String, Object> pending = store.findFirst("pendingBinds", "tranceNum", tranceNum);
        if (pending == null || !Store.same(pending.get("userId"), me.get("id"))) {
            throw allinPay("绑卡申请不存在，请重新申请");
        }
        checkCode(store, me, "bindCard", tranceNum, ex.param("verificationCode"));
        store.list("pendingBinds").remove(pending);
        store.insert("bankCards", Store.record("userId", me.get("id"), "bankCardNo", pending.get("bankCardNo"),
                "bankName", pending.get("bankName"), "cardType", pending.get("cardType"), "bindMethod", 1,
                "bindState", 1, "bindTime", Store.now(), "phone", pending.get("phone")));
    }

    // ------------------------------------------------------------------ top-up and withdrawal

    private static Map<String, Object> newOrder(Store store, Map<String, Object> me, BigDecimal money, int bizType,
                                                String bizTypeName, String title, String cardNo) {
        return store.insert("paymentOrders", Store.record("id", store.newId(), "payerId", me.get("id"), "payeeId", null,
                "money", money.toPlainString(), "bizType", bizType, "bizTypeName", bizTypeName, "title", title,
                "status", 0, "paymentMode", 1, "bankCardNo", cardNo, "createTime", Store.now()));
    }

    private static String payPage(Exchange ex, Map<String, Object> order) {
        return ex.absoluteUrl("/pr/payment/front/quickPay?paymentOrderId=" + order.get("id"));
    }

    private static void deposit(Exchange ex, Map<String, Object> me) throws IOException {
        BigDecimal m = amount(ex, "money");
        String cardNo = debitCard(ex.store(), me, ex.param("bankCardNo")).get("bankCardNo").toString();
        Map<String, Object> order = newOrder(ex.store(), me, m, BIZ_TOP_UP, "充值", "账户充值", cardNo);
        ex.ok(Store.record("url", payPage(ex, order)));
    }

    private void withdrawApply(Exchange ex, Map<String, Object> me) throws IOException {
        BigDecimal m = amount(ex, "money");
        String cardNo = debitCard(ex.store(), me, ex.param("bankCardNo")).get("bankCardNo").toString();
        if (money(wallet(ex.store(), me).get("money")).compareTo(m) < 0) {
            throw allinPay("余额不足");
        }
        Map<String, Object> order = newOrder(ex.store(), me, m, BIZ_WITHDRAW, "提现", "提现到银行卡", cardNo);
        issueCode(ex.store(), me, Store.str(me.get("mobile")), "withdraw", Store.str(order.get("id")));
        ex.ok(Store.record("id", order.get("id")));
    }

    private static void withdraw(Exchange ex, Map<String, Object> me) throws IOException {
        Store store = ex.store();
        Map<String, Object> order = store.byId("paymentOrders", ex.requireParam("paymentOrderId"));
        if (order == null || !Store.same(order.get("payerId"), me.get("id")) || Store.num(order.get("bizType"), 0) != BIZ_WITHDRAW) {
            throw ApiException.notFound("paymentOrder.notFound", "提现申请不存在");
        }
        if (Store.num(order.get("status"), 0) != 0) {
            throw ApiException.badRequest("paymentOrder.hasPaid", "该提现已完成");
        }
        checkCode(store, me, "withdraw", Store.str(order.get("id")), ex.param("verificationCode"));
        BigDecimal m = money(order.get("money"));
        if (money(wallet(store, me).get("money")).compareTo(m) < 0) {
            throw allinPay("余额不足");
        }
        change(store, Store.str(me.get("id")), m.negate(), order);
        order.put("status", 1);
        order.put("payTime", Store.now());
    }

    // ------------------------------------------------------------------ payment orders

    /** The order of the path, unpaid, whose payer is the user. */
    private static Map<String, Object> payableOrder(Exchange ex, Map<String, Object> me) {
        Map<String, Object> order = ex.store().byId("paymentOrders", ex.pathVar("id"));
        if (order == null) {
            throw ApiException.notFound("paymentOrder.notFound", "订单不存在");
        }
        if (Store.num(order.get("status"), 0) != 0) {
            throw ApiException.badRequest("paymentOrder.hasPaid", "该订单已经付过款了");
        }
        if (!Store.same(order.get("payerId"), me.get("id"))) {
            throw ApiException.forbidden("operation.forbidden", "不是该订单的付款人");
        }
        return order;
    }

    private static void quickPay(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> order = payableOrder(ex, me);
        if (money(ex.requireParam("amount")).compareTo(money(order.get("money"))) != 0) {
            throw allinPay("支付金额与订单金额不符");
        }
        Map<String, Object> card = card(ex.store(), me, ex.param("bankCardNo"));
        if (card == null) {
            throw allinPay("请选择本人绑定的银行卡");
        }
        order.put("bankCardNo", card.get("bankCardNo"));
        ex.ok(Store.record("url", payPage(ex, order)));
    }

    private static void balancePay(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> order = payableOrder(ex, me);
        checkCode(store, me, "balancePay", Store.str(order.get("id")), ex.param("verificationCode"));
        BigDecimal m = money(order.get("money"));
        if (money(wallet(store, me).get("money")).compareTo(m) < 0) {
            throw allinPay("余额不足");
        }
        change(store, Store.str(me.get("id")), m.negate(), order);
        if (order.get("payeeId") != null) {
            change(store, Store.str(order.get("payeeId")), m, order);
        }
        order.put("status", 1);
        order.put("paymentMode", 1);
        order.put("payTime", Store.now());
    }

    private static void offlinePay(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> order = store.byId("paymentOrders", ex.pathVar("id"));
        if (order == null) {
            throw ApiException.notFound("paymentOrder.notFound", "订单不存在");
        }
        if (!Store.same(order.get("payeeId"), me.get("id"))) {
            throw ApiException.forbidden("operation.forbidden", "不是该订单的收款人");
        }
        if (Store.num(order.get("status"), 0) != 0) {
            throw ApiException.badRequest("paymentOrder.hasPaid", "该订单已经付过款了");
        }
        Map<String, Object> method = store.byId("biztypeconfigs", ex.param("offlinePaymentMethod"));
        if (method == null || !"OFFLINE_PAYMENT_METHOD".equals(method.get("type"))) {
            throw ApiException.badRequest("parameter.invalid", "收款方式不正确");
        }
        order.put("status", 1);
        order.put("paymentMode", 0);
        order.put("offlinePaymentMethod", method.get("id"));
        order.put("offlinePayee", ex.param("offlinePayee"));
        order.put("offlineReceiptTime", ex.param("offlineReceiptTime"));
    }

    // ------------------------------------------------------------------ the payment service's pages

    private static void html(Exchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        ex.bytes(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void page(Exchange ex, String name) throws IOException {
        if (name.equals("setPayPwd")) {
            html(ex, "设置支付密码", "<form method=\"post\" action=\"/pr/pr/payment/front/setPayPwd\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + escape(ex.param("token")) + "\">"
                    + "<input type=\"password\" name=\"password\" maxlength=\"6\" placeholder=\"6位数字\">"
                    + "<button type=\"submit\">确定</button></form>");
        } else if (name.equals("quickPay")) {
            Map<String, Object> order = ex.store().byId("paymentOrders", ex.param("paymentOrderId"));
            if (order == null) {
                throw ApiException.notFound("paymentOrder.notFound", "订单不存在");
            }
            html(ex, "银行卡快捷支付", "<p>" + escape(order.get("title")) + "：" + escape(order.get("money")) + "元</p>"
                    + "<p>等待银行确认支付（支付服务的替身不会自行完成支付）。</p>");
        } else if (name.equals("payCallback") || name.equals("setPayPwdCallback")) {
            html(ex, "完成", "<p>正在返回……</p>");
        } else {
            throw ApiException.notFound("notFound", "没有这个页面: " + name);
        }
    }

    private static void setPayPassword(Exchange ex) throws IOException {
        Map<String, Object> user = ex.store().userOfToken(ex.param("token"));
        if (user == null) {
            throw ApiException.unauthorized("login.authenticationFailed", "登录已失效，请重新登录");
        }
        String password = ex.param("password");
        if (password == null || !password.matches("\\d{6}")) {
            html(ex, "设置支付密码", "<p>支付密码应为6位数字</p>");
            return;
        }
        user.put("payPassword", password);
        user.put("payPasswordNotSet", false);
        ex.raw().getResponseHeaders().set("Location", "/pr/pr/payment/front/setPayPwdCallback");
        ex.bytes(302, "text/html;charset=UTF-8", new byte[0]);
    }
}
