/*
 * Checks the signed-in user's order list and a single order's detail screen against the records in
 * the server's store. The list test adds eight unpaid orders, then pages through the All, Paid and
 * Received tabs. It issues some requests while holding the store's monitor, so their answers
 * arrive only after a tab switch, and checks that the late answers do not alter the visible list.
 * The detail test opens orders in each state, follows the pay and confirm buttons, and follows the
 * detail link to the screen that matches each order's business kind. It also opens an order id the
 * server does not know.
 */
package com.wb.sc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.ConfirmPayActivity;
import com.wb.sc.activity.OrderActivity;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.webview.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.junit.Test;

import standin.server.Store;

/** My orders (OrderActivity) by tab and page, and one order's detail with its pay, confirm and link paths. */
public class OrderTest extends AppTest {

    /**
     * Waits until either the status text is filled or the loading dialog field has been cleared,
     * so an order the server rejects also returns instead of timing out.
     */
    private static OrderDetailActivity detail(String orderId) {
        OrderDetailActivity a = launch(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_status).isEmpty()
                || a.loadingDialog == null);
        return a;
    }

    /** Titles of the list's rows (header and footer left out). */
    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        // With a count of c, only rows 1 through c-2 are orders. For example, c = 4 gives two
        // titles, as the Received tab shows below.
        for (int i = 1; i < list.getCount() - 1; i++) {
            sb.append(text(row(list, i), R.id.tv_name)).append('|');
        }
        return sb.toString();
    }

    @Test
    public void myOrdersByTabAndPage() {
        signIn(MOBILE, PASSWORD);
        // Eight unpaid second-hand orders from U1 to U2, each with its own title and a later
        // creation time than the one before, so the last one added sorts first.
        for (int i = 0; i < 8; i++) {
            store().insert("paymentOrders", Store.record("id", "po-x" + i, "payerId", U1, "payeeId", U2, "money", "1.00",
                    "bizType", 6, "bizTypeName", "二手交易-卖家", "title", "旧物" + i, "status", 0, "createTime", "2024-01-0" + (i + 1) + " 10:00:00"));
        }
        OrderActivity a = launch(OrderActivity.class, new Intent());
        ListView list = a.findViewById(R.id.xListView);
        // unpaid, paid by me or to me, newest first: 7 seeded and 8 added, 10 a page
        waitUntil(() -> list.getCount() == 12);
        // The first row is unpaid, so its date slot shows the pay-now label instead of a date.
        assertEquals("立即支付", text(row(list, 1), R.id.tv_date));
        // The see-more text sits inside the footer, and it is that text's parent which takes the
        // click.
        click((View) findText(list, "查看更多").getParent());
        waitUntil(() -> list.getCount() == 17);
        // answers that come after a tab change keep to their own list and show only under their own tab
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // While the store's monitor is held, both the load-more request and the switch to the Paid
        // tab go out, so their answers can only be handled after the tab has changed.
        synchronized (store()) {
            a.onLoadMore();
            click(a, R.id.tv_paid);
        }
        // No running OkHttp calls and an idle main looper mean every late answer has been
        // delivered before the list is checked.
        waitUntil(() -> http.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        click(a, R.id.tv_all);
        // Back on All, the count is still 17, so the late answers left this list as it was.
        assertEquals(17, list.getCount());
        synchronized (store()) {
            // The same race the other way round: Received's answer arrives after All is showing
            // again and must not replace it.
            click(a, R.id.tv_recieved);
            click(a, R.id.tv_all);
        }
        waitUntil(() -> http.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(17, list.getCount());
        click(a, R.id.tv_recieved);
        // Received holds two orders, both carpool fees (4 = 2 + header and footer), and the first
        // one shows the awaiting-collection label.
        waitUntil(() -> list.getCount() == 4);
        assertEquals("拼车费用|拼车费用|", titles(list));
        assertEquals("待收取", text(row(list, 1), R.id.tv_date));

        // After tv_right is clicked, the tv_paid tab reads the paid label and the list shows four
        // orders of mixed kinds (count 6), the first crediting 15.00.
        click(a.findViewById(R.id.tv_right));
        waitUntil(() -> "已支付".equals(text(a.getWindow().getDecorView(), R.id.tv_paid)) && list.getCount() == 6);
        assertEquals("拼车费用|日常保洁，三小时|第1期租金 2024-6-1起3个月|6月物业费|", titles(list));
        assertEquals("+15.00", text(row(list, 1), R.id.tv_money));
        // The Paid tab lists three orders (count 5), and the first is a debit of 150.00.
        click(a, R.id.tv_paid);
        waitUntil(() -> list.getCount() == 5);
        assertEquals("-150.00", text(row(list, 1), R.id.tv_money));

        // Clicking the first paid row opens that order's detail, with its id passed under orderId.
        list.performItemClick(row(list, 1), 1, 1);
        Intent open = started(a, OrderDetailActivity.class);
        assertEquals("po-hk-0003", open.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailPaysConfirmsAndLinksToTheService() {
        signIn(MOBILE, PASSWORD);
        // Paying an unpaid order passes its id and the amount 120.00 to PaySelectActivity, and the
        // detail screen finishes.
        OrderDetailActivity unpaid = detail("po-hk-0002");
        View root = unpaid.getWindow().getDecorView();
        assertEquals("待支付", text(root, R.id.tv_status));
        assertEquals("好帮手家政服务公司", text(root, R.id.tv_skf));
        assertEquals("翠苑一区3幢2单元502室", text(root, R.id.tv_detail));
        click(unpaid, R.id.btn_pay);
        Intent pay = started(unpaid, PaySelectActivity.class);
        assertEquals("po-hk-0002", pay.getStringExtra("paymentOrderId"));
        assertEquals("120.00", pay.getStringExtra("amount"));
        assertTrue(unpaid.isFinishing());

        // For an order awaiting collection, the same button opens ConfirmPayActivity with the
        // order id and the payee's name instead.
        OrderDetailActivity toReceive = detail("po-0002");
        assertEquals("待收取", text(toReceive.getWindow().getDecorView(), R.id.tv_status));
        click(toReceive, R.id.btn_pay);
        Intent confirm = started(toReceive, ConfirmPayActivity.class);
        assertEquals("po-0002", confirm.getStringExtra("orderId"));
        assertEquals("张伟", confirm.getStringExtra("payee"));

        // A paid order hides the pay button and names its payment type.
        OrderDetailActivity paid = detail("po-hk-0003");
        assertEquals("已支付", text(paid.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("在线支付", text(paid.getWindow().getDecorView(), R.id.tv_paytype));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_pay).getVisibility());
        // ll_detail leads to the service behind each order, chosen by its kind: housekeeping,
        // rental, carpool, or for a repair a web page whose URL ends in the repair's path.
        click(paid, R.id.ll_detail);
        assertEquals("hk-0003", started(paid, HousekeepingDetailActivity.class).getStringExtra("houseId"));

        OrderDetailActivity rent = detail("po-hr-0003-2");
        click(rent, R.id.ll_detail);
        assertEquals("hr-0003", started(rent, HouserentalDetailActivity.class).getStringExtra("id"));
        OrderDetailActivity ride = detail("po-cs-0006");
        click(ride, R.id.ll_detail);
        assertEquals("cs-0006", started(ride, CarpoolPassengerDetailActvitiy.class).getStringExtra("carpoolId"));
        OrderDetailActivity repair = detail("po-rp-0001");
        click(repair, R.id.ll_detail);
        assertTrue(started(repair, WebViewActivity.class).getStringExtra("URL").endsWith("/pr/proprietor/#/repairs/rp-0001"));

        // For an unknown id, the failure toast appears and the status stays empty; clicking
        // ll_detail afterwards must not throw.
        OrderDetailActivity other = launch(OrderDetailActivity.class, new Intent().putExtra("orderId", "po-missing"));
        waitForToast("查询详情失败");
        assertEquals("", text(other.getWindow().getDecorView(), R.id.tv_status));
        click(other, R.id.ll_detail);
    }
}
