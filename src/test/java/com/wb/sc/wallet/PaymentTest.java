/*
 * Drives order payment through the cashier, the code verification screen and the payee's
 * confirmation screen, checking toasts, finishing screens, and the balances and order status left
 * in the store. cashier waits until the card and the balance have loaded, because the balance
 * choice is refused while the wallet has not answered. PayTask.answer sets the answer of the
 * payment SDK's task and is put back in a finally block, so a failing assertion cannot leave the
 * success answer set.
 */
package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.wb.sc.R;
import com.wb.sc.activity.AgentWebViewActivity;
import com.wb.sc.activity.CodeVerifyActivity;
import com.wb.sc.activity.ConfirmPayActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.activity.payment.PaymentDetailActivity;
import com.wb.sc.activity.payment.PaymentListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.Store;

/** Paying orders: the cashier (PaySelectActivity), CodeVerifyActivity, ConfirmPayActivity. */
public class PaymentTest extends WalletAppTest {

    private static PaySelectActivity cashier(String orderId, String amount) {
        PaySelectActivity a = launch(PaySelectActivity.class, new Intent().putExtra("paymentOrderId", orderId)
                .putExtra("amount", amount).putExtra("desc", "家政保洁服务"));
        // Both waits must pass before any click, because the cashier fills the card and the
        // balance asynchronously.
        waitText(a, R.id.tv_default_card, "中国工商银行:6222 **** **** 0123");
        waitText(a, R.id.tv_balance, "￥500.00");
        return a;
    }

    private static Map<String, Object> order(String id) {
        // Reads the order from the store, not through the app, to see what a payment changed.
        return store().byId("paymentOrders", id);
    }

    @Test
    public void quickPayOpensPaymentPageForTheOrder() {
        signIn(MOBILE, PASSWORD);
        PaySelectActivity a = cashier("po-0001", "50.00");
        click(a, R.id.tv_confirm_pay);
        Intent toPage = started(a, AgentWebViewActivity.class);
        // Quick pay opens a web page with the order id as a query parameter; RESULT_OK from that
        // page counts as paid.
        assertTrue(toPage.getStringExtra("url").contains("/pr/payment/front/quickPay?paymentOrderId=po-0001"));
        shadowOf(a).receiveResult(toPage, Activity.RESULT_OK, new Intent());
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void balancePayMovesTheMoneyAndMarksTheOrderPaid() {
        signIn(MOBILE, PASSWORD);
        PaySelectActivity a = cashier("po-0001", "50.00");
        click(a, R.id.ll_pay_yue);
        click(a, R.id.tv_confirm_pay);
        // The popup's code is fetched by its purpose, balancePay, which the code screen below also
        // uses.
        String code = code("balancePay");
        View pop = popup();
        ((TextView) pop.findViewById(R.id.et_code)).setText(code);
        // Reset so that the wait cannot match a success toast left from earlier.
        ShadowToast.reset();
        pop.findViewById(R.id.btn_confirm).performClick();
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
        assertEquals(1L, Store.num(order("po-0001").get("status"), 0));
        // 450.00 is the 500.00 balance less the 50.00 order.
        assertEquals("450.00", money(U1));
        assertEquals("70.00", money(U2));
    }

    @Test
    public void cashierRefusesPaidOrdersShortBalanceAndUnpaidServices() {
        signIn(MOBILE, PASSWORD);
        PaySelectActivity paid = cashier("po-0003", "30.00");
        click(paid, R.id.ll_pay_yue);
        // po-0003 is already paid, and this is refused before the balance is compared.
        clickForToast(paid.findViewById(R.id.tv_confirm_pay), "该订单已经付过款了");
        PaySelectActivity big = cashier("po-0001", "600.00");
        click(big, R.id.ll_pay_yue);
        // 600.00 exceeds the 500.00 balance.
        clickForToast(big.findViewById(R.id.tv_confirm_pay), "余额不足");
        click(big, R.id.ll_pay_zfb);
        clickForToast(big.findViewById(R.id.tv_confirm_pay), "支付失败");
        // Switches the SDK's answer from failing to succeeding for one attempt; the finally block
        // restores the failing answer even if the toast never comes.
        PayTask.answer("9000");
        try {
            clickForToast(big.findViewById(R.id.tv_confirm_pay), "支付成功");
        } finally {
            PayTask.answer("4000");
        }
        click(big, R.id.ll_pay_wx);
        clickForToast(big.findViewById(R.id.tv_confirm_pay), "支付失败");
        // None of the refused or external attempts changed po-0001's status.
        assertEquals(0L, Store.num(order("po-0001").get("status"), -1));
    }

    @Test
    public void balancePayBeforeTheWalletAnswersIsRefused() {
        signIn(MOBILE, PASSWORD);
        // the stand-in answers no request while the store is held, so the cashier has no wallet yet
        synchronized (store()) {
            PaySelectActivity a = launch(PaySelectActivity.class, new Intent().putExtra("paymentOrderId", "po-0001")
                    .putExtra("amount", "50.00").putExtra("desc", "家政保洁服务"));
            click(a, R.id.ll_pay_yue);
            ShadowToast.reset();
            click(a, R.id.tv_confirm_pay);
            // The toast is read right after the click, still inside the block, so it reflects the
            // cashier before any wallet answer.
            assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void codeVerifyConfirmsBalancePayAndRefusesABadWithdrawal() {
        signIn(MOBILE, PASSWORD);
        // payType 3 is balance pay and 4 is withdrawal, as their toasts show.
        CodeVerifyActivity pay = launch(CodeVerifyActivity.class, new Intent().putExtra("payType", "3")
                .putExtra("paymentOrderId", "po-0001"));
        click(pay, R.id.tv_getcode);
        type(pay, R.id.et_code, code("balancePay"));
        clickForToast(pay.findViewById(R.id.btn_next), "支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        CodeVerifyActivity withdraw = launch(CodeVerifyActivity.class, new Intent().putExtra("payType", "4")
                .putExtra("paymentOrderId", "po-0001"));
        // A code that was never requested, so the withdrawal fails.
        type(withdraw, R.id.et_code, "135790");
        clickForToast(withdraw.findViewById(R.id.btn_next), "提现失败");
    }

    @Test
    public void payeeConfirmsAnOfflinePayment() {
        signIn(MOBILE, PASSWORD);
        ConfirmPayActivity a = launch(ConfirmPayActivity.class, new Intent().putExtra("orderId", "po-0002"));
        // The screen sets loadingDialog to null once the order has loaded, and the wait uses that
        // as its signal.
        waitUntil(() -> a.loadingDialog == null);
        assertEquals("张伟", text(a.getWindow().getDecorView(), R.id.tv_skr));
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择收款方式");
        click(a, R.id.rl_way);
        pick();
        // The picker's choice shows as cash and is stored below as the method id opm-1.
        assertEquals("现金", text(a.getWindow().getDecorView(), R.id.tv_payway));
        click(a, R.id.btn_confirm);
        waitUntil(() -> a.isFinishing());
        Map<String, Object> o = order("po-0002");
        assertEquals(1L, Store.num(o.get("status"), 0));
        assertEquals("opm-1", o.get("offlinePaymentMethod"));
        // The signed-in user is not the payee of po-0001, so the same steps end in a refused
        // confirmation.
        ConfirmPayActivity notPayee = launch(ConfirmPayActivity.class, new Intent().putExtra("orderId", "po-0001"));
        waitUntil(() -> notPayee.loadingDialog == null);
        click(notPayee, R.id.rl_way);
        pick();
        clickForToast(notPayee.findViewById(R.id.btn_confirm), "确认失败");
    }

    @Test
    public void paymentPlaceholdersOpenEmpty() {
        signIn(MOBILE, PASSWORD);
        // Neither screen sets a content view, so the content frame has no children.
        assertEquals(0, ((ViewGroup) launch(PaymentListActivity.class, null).findViewById(android.R.id.content)).getChildCount());
        assertEquals(0, ((ViewGroup) launch(PaymentDetailActivity.class, null).findViewById(android.R.id.content)).getChildCount());
    }
}
