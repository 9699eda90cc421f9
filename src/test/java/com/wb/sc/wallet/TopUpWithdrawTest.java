/*
 * Moves money through the wallet. A top-up goes from the preset grid through the confirm screen to
 * the payment web page and its callback. A withdrawal goes through its amount checks and an SMS
 * code popup. The withdrawal's effect is then checked in the store, on the wallet screen and in
 * the history list. The amount and card checks on each screen run before any request is made.
 */
package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.AgentWebViewActivity;
import com.wb.sc.activity.PaypayeeActivity;
import com.wb.sc.activity.RechargeActivity;
import com.wb.sc.activity.RechargeConfirmActivity;
import com.wb.sc.activity.WalletActivity;
import com.wb.sc.activity.WithdrawActivity;
import com.wb.sc.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Top-up (RechargeActivity, RechargeConfirmActivity), withdrawal and the wallet history. */
public class TopUpWithdrawTest extends WalletAppTest {

    /**
     * The card label that the confirm and withdraw screens are expected to show for the signed-in
     * user's default card.
     */
    private static final String DEBIT = "中国工商银行(0123)";

    @Test
    public void topUpOpensPaymentPageAndReportsSuccess() {
        signIn(MOBILE, PASSWORD);
        RechargeActivity presets = launch(RechargeActivity.class, new Intent().putExtra("money", "500.00"));
        clickForToast(presets.findViewById(R.id.btn_recharge), "请选择充值金额");
        RecyclerView grid = (RecyclerView) presets.findViewById(R.id.recylerview);
        // The RecyclerView creates no item views until it is measured and laid out. AT_MOST lets
        // it take the height of its content.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The second preset cell is expected to stand for 200, which is passed on as the amount
        // extra.
        grid.getChildAt(1).performClick();
        click(presets, R.id.btn_recharge);
        Intent toConfirm = started(presets, RechargeConfirmActivity.class);
        assertEquals("200", toConfirm.getStringExtra("amount"));

        RechargeConfirmActivity confirm = launch(RechargeConfirmActivity.class, toConfirm);
        waitText(confirm, R.id.tv_card_number, DEBIT);
        assertEquals("200", text(confirm.getWindow().getDecorView(), R.id.et_money));
        click(confirm, R.id.btn_recharge);
        Intent toPage = started(confirm, AgentWebViewActivity.class);
        AgentWebViewActivity page = launch(AgentWebViewActivity.class, toPage);
        assertTrue(loadedUrl(page).contains("/pr/payment/front/quickPay?paymentOrderId="));
        // The order id is everything after the first '='. For example,
        // …quickPay?paymentOrderId=abc gives abc.
        String orderId = loadedUrl(page).substring(loadedUrl(page).indexOf('=') + 1);
        assertEquals("200.00", store().byId("paymentOrders", orderId).get("money"));
        // Reaching the callback URL makes the page finish with RESULT_OK. That result is then
        // delivered by hand to the confirm screen.
        reach(page, loadedUrl(page).replace("quickPay", "payCallback"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Toasts are reset so that waitForToast sees only the toast shown after the result
        // arrives.
        ShadowToast.reset();
        shadowOf(confirm).receiveResult(toPage, Activity.RESULT_OK, new Intent());
        waitForToast("充值成功");
        assertTrue(confirm.isFinishing());

        // Opened with no amount extra, so the amount field starts empty.
        RechargeConfirmActivity typed = launch(RechargeConfirmActivity.class, new Intent());
        waitText(typed, R.id.tv_card_number, DEBIT);
        clickForToast(typed.findViewById(R.id.btn_recharge), "请输入金额");
        type(typed, R.id.et_money, "0.00");
        // Any amount below 0.01 is refused before a request is sent.
        clickForToast(typed.findViewById(R.id.btn_recharge), "输入金额大于等于0.01");
    }

    @Test
    public void withdrawalLowersBalanceShownInWalletAndHistory() {
        signIn(MOBILE, PASSWORD);
        // The balance extra bounds the amount: 600 exceeds 500.00 and is refused.
        WithdrawActivity w = launch(WithdrawActivity.class, new Intent().putExtra("balance", "500.00"));
        waitText(w, R.id.tv_card_number, DEBIT);
        clickForToast(w.findViewById(R.id.btn_next), "请输入金额");
        type(w, R.id.et_money, "0");
        clickForToast(w.findViewById(R.id.btn_next), "提现金额应大于0.01元");
        type(w, R.id.et_money, "600");
        clickForToast(w.findViewById(R.id.btn_next), "提现金额不能大于余额");
        type(w, R.id.et_money, "100.5");
        click(w, R.id.btn_next);
        // Read only after the click, because the code is sent by that click.
        String code = code("withdraw");
        View pop = popup();
        assertEquals(MOBILE, ((TextView) pop.findViewById(R.id.tv_mobile)).getText().toString());
        ShadowToast.reset();
        pop.findViewById(R.id.btn_confirm).performClick();
        waitForToast("请输入验证码");
        ((TextView) pop.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        ShadowToast.reset();
        pop.findViewById(R.id.btn_confirm).performClick();
        waitForToast("您输入的短信验证码错误,请重新输入");
        ((TextView) pop.findViewById(R.id.et_code)).setText(code);
        ShadowToast.reset();
        pop.findViewById(R.id.btn_confirm).performClick();
        waitForToast("提现成功");
        assertTrue(w.isFinishing());
        // 500.00 − 100.50 = 399.50, as stored in the wallet table.
        assertEquals("399.50", money(U1));

        WalletActivity wallet = launch(WalletActivity.class, null);
        waitText(wallet, R.id.tv_balance, "399.50");
        PaypayeeActivity history = launch(PaypayeeActivity.class, null);
        final XListView list = (XListView) history.findViewById(R.id.xListView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The XListView wraps its adapter with header and footer rows, so the wait counts
                // only the three wrapped history entries.
                return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3;
            }
        });
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TextView newest = (TextView) rows.getView(0, null, list).findViewById(R.id.tv_money);
        assertEquals("-100.50", newest.getText().toString());
        // Money going out shows in blue with a minus sign, and money coming in shows in red with a
        // plus.
        assertEquals(history.getResources().getColor(R.color.colorFontMiddleBlue), newest.getCurrentTextColor());
        TextView topUp = (TextView) rows.getView(2, null, list).findViewById(R.id.tv_money);
        assertEquals("+520.00", topUp.getText().toString());
        assertEquals(history.getResources().getColor(R.color.colorFontRed), topUp.getCurrentTextColor());
    }
}
