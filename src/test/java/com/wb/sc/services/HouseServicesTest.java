/*
 * Drives the housekeeping and house-rental detail screens against a seeded store, signing in at
 * the start of each test. Each test launches a screen through a helper that waits for one text
 * field to fill, taps controls, and then checks both what the screen shows and what the store
 * holds afterwards. Several steps wait on a detail screen that stays open to reload after another
 * screen acts. Some steps delete or rewrite seeded records, so later steps within the same test
 * depend on running in the order written.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.ViewPagerActivity;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalConfirmRentActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.activity.houserental.HouserentalRequestRentActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.widget.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.server.Store;

/** The housekeeping detail in each state, and a rental's detail: applying, withdrawing, confirming a renter. */
public class HouseServicesTest extends AppTest {

    /**
     * Waits until the type-name text is non-empty, which these tests treat as the detail having
     * loaded; assertions made before that would read blank views.
     */
    private static HousekeepingDetailActivity housekeeping(String id) {
        HousekeepingDetailActivity a = launch(HousekeepingDetailActivity.class, new Intent().putExtra("houseId", id));
        waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_typename).isEmpty());
        return a;
    }

    /**
     * The rental detail takes its id under the "id" extra, while the housekeeping detail uses
     * "houseId".
     */
    private static HouserentalDetailActivity rental(String id) {
        HouserentalDetailActivity a = launch(HouserentalDetailActivity.class, new Intent().putExtra("id", id));
        // The floor text filling is the sign that the listing has loaded.
        waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_floor).isEmpty());
        return a;
    }

    /** The view under the section titled title in the rental's request area, i.e. the row after it. */
    private static View rowAfter(HouserentalDetailActivity a, String title) {
        LinearLayout rows = a.findViewById(R.id.ll_request);
        // The bound stops one short of the last child: a title found in the last row has no row
        // after it, so the loop falls through to the error.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            if (findText(rows.getChildAt(i), title) != null) {
                return rows.getChildAt(i + 1);
            }
        }
        // Failing here names the missing section rather than returning null and failing later on a
        // null view.
        throw new AssertionError("no section " + title);
    }

    /**
     * Holds the store object's monitor while querying, so the read does not interleave with other
     * code that locks the same object.
     */
    private static List<Map<String, Object>> all(String collection, String field, Object value) {
        synchronized (store()) {
            return store().findAll(collection, field, value);
        }
    }

    @Test
    public void housekeepingDetailInEachState() {
        signIn(MOBILE, PASSWORD);
        // hk-0001 is the open, not yet dispatched order: it has no reply, no confirm bar, and a
        // cancel button in the top-right corner.
        HousekeepingDetailActivity open = housekeeping("hk-0001");
        View root = open.getWindow().getDecorView();
        assertEquals("暂无回复信息~", text(root, R.id.tv_community_response));
        assertEquals("翠苑一区3幢2单元502室", text(root, R.id.tv_address));
        assertEquals(View.GONE, open.findViewById(R.id.ll_confirm).getVisibility());
        click(open, R.id.iv_chat_server);
        // The chat partner id carries the serving company's id, so the chat is with the company
        // rather than a worker.
        assertEquals("FWE-Android-company-hc-0001", started(open, ChatActivity.class).getStringExtra("userId"));
        click(open, R.id.btnTopRight);
        CarpoolTest.confirm("是否要取消服务？");
        // Confirming the cancel finishes the screen, and the record is removed from the store
        // rather than marked.
        waitUntil(open::isFinishing);
        assertNull(store().byId("housekeepings", "hk-0001"));

        // hk-0002 is awaiting payment: the pay button appears, the cancel button is hidden, and
        // the assigned worker shows in the reply section.
        HousekeepingDetailActivity toPay = housekeeping("hk-0002");
        assertEquals("立即支付", text(toPay.getWindow().getDecorView(), R.id.tv_pay));
        assertEquals(View.GONE, toPay.findViewById(R.id.btnTopRight).getVisibility());
        assertEquals("赵师傅", text(toPay.findViewById(R.id.ll_community_response), R.id.tv_guy_name));
        click(toPay.findViewById(R.id.iv_guy_call));
        // The call button starts a dial intent whose data is a tel: URI built from the worker's
        // number.
        assertEquals("tel:13900000202", shadowOf(toPay).getNextStartedActivity().getDataString());
        HousekeepingDetailActivity pay = housekeeping("hk-0002");
        // Paying opens the cashier with the payment order id, the amount formatted to two decimals
        // and a fixed description.
        click(pay, R.id.tv_pay);
        Intent cashier = started(pay, PaySelectActivity.class);
        assertEquals("po-hk-0002", cashier.getStringExtra("paymentOrderId"));
        assertEquals("120.00", cashier.getStringExtra("amount"));
        assertEquals("家政服务", cashier.getStringExtra("desc"));

        // its order is paid, so the service is done
        HousekeepingDetailActivity done = housekeeping("hk-0003");
        // Once paid, the same button is relabelled and opens the order detail instead of the
        // cashier.
        assertEquals("订单详情", text(done.getWindow().getDecorView(), R.id.tv_pay));
        assertEquals("好帮手家政服务公司", text(done.findViewById(R.id.include_property), R.id.tv_title));
        click(done, R.id.tv_pay);
        assertEquals("po-hk-0003", started(done, OrderDetailActivity.class).getStringExtra("orderId"));

        // An unknown id produces a failure toast instead of a detail.
        launch(HousekeepingDetailActivity.class, new Intent().putExtra("houseId", "hk-missing"));
        waitForToast("查询详情失败");
    }

    @Test
    public void applyingForARentalAndWithdrawing() {
        signIn(MOBILE, PASSWORD);
        // hr-0002 is a listing from someone else; the signed-in user has not applied yet.
        HouserentalDetailActivity a = rental("hr-0002");
        assertEquals("2200元/月", text(a.getWindow().getDecorView(), R.id.tv_rent_money));
        assertEquals("李娜", text(rowAfter(a, "联系人"), R.id.tv_name));
        BGABanner banner = a.findViewById(R.id.bgaBanner);
        assertEquals(2, banner.getItemCount());
        // Tapping the second banner image opens the photo viewer with every photo URL and the
        // tapped index, here 1.
        click(banner.getItemImageView(1));
        Intent photos = started(a, ViewPagerActivity.class);
        assertEquals(2, photos.getStringArrayExtra("data").length);
        assertTrue(photos.getStringArrayExtra("data")[0].endsWith("/pr/upload/hr-0002-1.jpg"));
        assertEquals(1, photos.getIntExtra("index", -1));

        // This instance stays open through the whole application so the later waits can watch it
        // refresh once the request is sent.
        HouserentalDetailActivity b = rental("hr-0002");
        assertEquals("我要租房", text(b.getWindow().getDecorView(), R.id.btn_confirm));
        click(b, R.id.btn_confirm);
        HouserentalRequestRentActivity apply = launch(HouserentalRequestRentActivity.class, started(b, HouserentalRequestRentActivity.class));
        // Each tap of confirm stops at the first empty field, so the toasts come in the form's
        // order: price, duration, payment type, contact, mobile.
        clickForToast(apply.findViewById(R.id.tv_confirm), "请输入价格");
        type(apply, R.id.et_money, "2100");
        clickForToast(apply.findViewById(R.id.tv_confirm), "请输入租期");
        click(apply, R.id.ll_car);
        // Picking the second duration choice fills the month field with 6.
        pick(1);
        assertEquals("6", text(apply.getWindow().getDecorView(), R.id.et_month));
        clickForToast(apply.findViewById(R.id.tv_confirm), "请选择付款方式");
        click(apply, R.id.ll_rentDurationType);
        pick(0);
        // The contact and mobile fields arrive prefilled, so they are cleared to reach their
        // checks.
        type(apply, R.id.tv_contact, "");
        clickForToast(apply.findViewById(R.id.tv_confirm), "请输入联系人的姓名");
        type(apply, R.id.tv_contact, "张伟");
        type(apply, R.id.tv_mobile, "");
        clickForToast(apply.findViewById(R.id.tv_confirm), "请输入有效的手机号码");
        type(apply, R.id.tv_mobile, "13800000001");
        click(apply, R.id.tv_confirm);
        waitUntil(apply::isFinishing);
        // The price typed as 2100 is stored with two decimals, and the first payment-type choice
        // is stored as "1".
        Map<String, Object> answer = all("houseRentalAnswers", "houseRentalId", "hr-0002").get(0);
        assertEquals("2100.00", answer.get("rent"));
        assertEquals("1", answer.get("rentDurationType"));
        // the listing reloaded on the event: the request shows, with a way to withdraw it
        waitUntil(() -> b.findViewById(R.id.btnTopRight).getVisibility() == View.VISIBLE);
        assertEquals("￥2100.00", text(rowAfter(b, "求租记录"), R.id.tv_money));
        // A second request for the same listing, made while the first still stands, must end in
        // the failure toast.
        HouserentalRequestRentActivity twice = launch(HouserentalRequestRentActivity.class, new Intent().putExtra("id", "hr-0002"));
        type(twice, R.id.et_money, "2000");
        type(twice, R.id.et_month, "6");
        click(twice, R.id.ll_rentDurationType);
        pick(0);
        clickForToast(twice.findViewById(R.id.tv_confirm), "发送账单请求失败");

        // Withdrawing brings back the confirm bar with the apply button, and no answer for hr-0002
        // is left in the store.
        click(b, R.id.btnTopRight);
        CarpoolTest.confirm("您确定要取消租房吗?");
        waitUntil(() -> b.findViewById(R.id.ll_confirm).getVisibility() == View.VISIBLE);
        assertTrue(all("houseRentalAnswers", "houseRentalId", "hr-0002").isEmpty());

        // hr-0003 is rented by the signed-in user; the contact row shows the property company, and
        // the request row lists that rental's payment orders.
        HouserentalDetailActivity tenant = rental("hr-0003");
        assertEquals("4800元/月", text(tenant.getWindow().getDecorView(), R.id.tv_rent_money));
        assertEquals("翠苑物业服务有限公司", text(rowAfter(tenant, "联系人"), R.id.tv_name));
        LinearLayout orders = rowAfter(tenant, "求租记录").findViewById(R.id.ll_order);
        assertEquals("已支付", text(orders.getChildAt(0), R.id.tv_status));
        // The first order is paid and the third is unpaid; tapping the third opens its payment
        // order.
        assertEquals("待支付", text(orders.getChildAt(2), R.id.tv_status));
        click(orders.getChildAt(2));
        assertEquals("po-hr-0003-2", started(tenant, OrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void publisherRentsToAnApplicantOrCancels() {
        signIn(MOBILE, PASSWORD);
        // hr-0001 is published by the signed-in user, so the button offers to rent it to an
        // applicant.
        HouserentalDetailActivity a = rental("hr-0001");
        assertEquals("出租给TA", text(a.getWindow().getDecorView(), R.id.btn_confirm));
        // Without an applicant chosen, the button only shows a toast; tapping the applicant's
        // container selects it.
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择一个求租者");
        click(rowAfter(a, "求租记录").findViewById(R.id.fl_container));
        click(a, R.id.btn_confirm);
        Intent toConfirm = started(a, HouserentalConfirmRentActivity.class);
        assertEquals("hr-0001", toConfirm.getStringExtra("id"));

        // The confirm screen opens prefilled from the chosen applicant's request: contact,
        // duration and rent.
        HouserentalConfirmRentActivity c = launch(HouserentalConfirmRentActivity.class, toConfirm);
        View root = c.getWindow().getDecorView();
        assertEquals("李娜", text(root, R.id.tv_contact));
        assertEquals("12个月", text(root, R.id.tv_duration));
        assertEquals("3300", text(root, R.id.et_money));
        clickForToast(c.findViewById(R.id.tv_confirm), "请输入起租日期");
        click(c, R.id.ll_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 6 here appears as 7 in the start-date
        // text.
        date.updateDate(2024, 6, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-7-1", text(root, R.id.tv_start_date));
        clickForToast(c.findViewById(R.id.tv_confirm), "请选择支付方式");
        click(c, R.id.ll_payway);
        pick(1);
        click(c, R.id.tv_confirm);
        waitUntil(c::isFinishing);
        Map<String, Object> listing = store().byId("houseRentals", "hr-0001");
        // Status is read through Store.num with 0 as the fallback and compared as a long; 1 marks
        // the listing as rented.
        assertEquals(1L, Store.num(listing.get("status"), 0));
        List<Map<String, Object>> rent = all("paymentOrders", "bizId", "hr-0001");
        // The figures agree: 12 months split into 4 orders is 3 months each, and 3 × 3300 =
        // 9900.00. The payer is U2, the applicant, not the signed-in publisher.
        assertEquals(4, rent.size());
        assertEquals("9900.00", rent.get(0).get("money"));
        assertEquals(U2, rent.get(0).get("payerId"));
        // the detail reloaded: the renter with the rent orders, nothing left to do
        waitUntil(() -> a.findViewById(R.id.ll_confirm).getVisibility() == View.GONE);
        // The new orders show as 待收取 to the publisher, while the renter sees 已支付 or 待支付.
        assertEquals("待收取", text(rowAfter(a, "求租记录").findViewById(R.id.ll_order), R.id.tv_status));

        // Inserts a listing published by U1 with status 0 and no requests, so the publisher's
        // cancel path can be reached without a renter.
        synchronized (store()) {
            store().insert("houseRentals", Store.record("id", "hr-x", "publisherId", U1, "houseId",
                    "h1000000-0000-4000-8000-000000000001", "communityId", "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01",
                    "status", 0, "rent", "3000", "renovation", "毛坯", "companyProxy", false));
        }
        HouserentalDetailActivity own = rental("hr-x");
        // With no applicants, the confirm bar stays hidden and only the cancel button is offered.
        assertEquals(View.GONE, own.findViewById(R.id.ll_confirm).getVisibility());
        click(own, R.id.btnTopRight);
        CarpoolTest.confirm("您确定要取消出租吗?");
        waitUntil(own::isFinishing);
        assertNull(store().byId("houseRentals", "hr-x"));
    }
}
