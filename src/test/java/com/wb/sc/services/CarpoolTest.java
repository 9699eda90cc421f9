/*
 * Walks the carpool screens through the roles the store's records give each user: driver with
 * passenger requests, passenger choosing a driver, a user viewing someone else's trip, and a
 * second user withdrawing a request. The detail screen's button label and its bars follow the
 * trip's state. The tests drive that state through confirmation dialogs, a bill popup and the
 * request forms, then check the records in the store. Every store read happens under the store's
 * monitor. Cars are loaded through the car list screen before any step that needs one, and cleared
 * where a test needs none.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.CarBindActivity;
import com.wb.sc.activity.CarCreateActivity;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.carpool.CarpoolCarownerMoneySelectActivity;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.carpool.CarpoolRequestCarCarryActivity;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.util.CarManager;
import com.wb.sc.widget.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.Store;

/** A carpool's detail in each role (driver, passenger, other) and state, asking for a ride and offering one. */
public class CarpoolTest extends AppTest {

    /**
     * The route's start position is filled only once the trip has loaded, so its text marks that
     * the detail is ready.
     */
    static CarpoolPassengerDetailActvitiy detail(String id) {
        CarpoolPassengerDetailActvitiy a = launch(CarpoolPassengerDetailActvitiy.class, new Intent().putExtra("carpoolId", id));
        waitUntil(() -> !text(a.findViewById(R.id.topRouteView), R.id.tv_start_pos).isEmpty());
        return a;
    }

    /** Presses the positive button of the AlertDialog just shown, after checking its message. */
    static void confirm(String message) {
        // Takes the latest dialog shown. If that dialog is not an AlertDialog the cast fails, and
        // a wrong message fails the test before anything is pressed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The user's cars, as the car list screen loads them. */
    static void loadCars() {
        // The car list screen is launched only to fill CarManager, and the wait ends once it holds
        // at least one car.
        launch(CarBindActivity.class, new Intent());
        waitUntil(() -> CarManager.getInstance().getSize() > 0);
    }

    /** Request row i (0 = first) of the section below the trip. */
    static View requestRow(Activity a, int i) {
        LinearLayout rows = a.findViewById(R.id.ll_request);
        // Request rows take the odd child positions of ll_request, so row i is child 1 + 2i: row 0
        // is child 1 and row 1 is child 3.
        return rows.getChildAt(1 + 2 * i);
    }

    static Map<String, Object> rec(String collection, String id) {
        // Reads under the store's monitor, like every other store access in these tests.
        synchronized (store()) {
            return store().byId(collection, id);
        }
    }

    @Test
    public void driverConfirmsPassengersBillsOneAndFinishes() {
        signIn(MOBILE, PASSWORD);
        // With no car bound, the first confirm opens CarCreateActivity for a result instead of
        // accepting passengers.
        CarManager.getInstance().setCarBindBean(null);
        CarpoolPassengerDetailActvitiy a = detail("cs-0001");
        assertEquals("确认同行", text(a.getWindow().getDecorView(), R.id.btn_confirm));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnTopRight).getVisibility());
        click(a, R.id.btn_confirm);
        assertEquals(CarCreateActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        loadCars();
        // With a car loaded, confirming requires a selected passenger row; selecting row 0 shows
        // its check mark.
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择一个乘客");
        click(requestRow(a, 0).findViewById(R.id.fl_container));
        assertEquals(View.VISIBLE, requestRow(a, 0).findViewById(R.id.iv_select).getVisibility());
        click(a, R.id.btn_confirm);
        // Accepting sets the chosen request cr-0001 to status 2 and the other request cr-0002 to
        // status 4, and the button moves on to fee collection.
        confirm("您确定接受所选乘客的拼车请求吗?");
        waitUntil(() -> "行程费用收取".equals(text(a.getWindow().getDecorView(), R.id.btn_confirm)));
        assertEquals(2L, Store.num(rec("carpoolRequests", "cr-0001").get("status"), 0));
        assertEquals(4L, Store.num(rec("carpoolRequests", "cr-0002").get("status"), 0));

        // Collecting a fee needs a selected row again. The popup for it names the passenger and
        // rejects an empty amount.
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择一个支付单");
        click(requestRow(a, 0).findViewById(R.id.fl_container));
        click(a, R.id.btn_confirm);
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("李娜", text(popup, R.id.tv_name));
        clickForToast(popup.findViewById(R.id.btn_confirm), "请输入金额");
        ((android.widget.EditText) popup.findViewById(R.id.et_money)).setText("12");
        click(popup.findViewById(R.id.btn_confirm));
        // Entering 12 shows ￥12.00 with two decimals. The row is fetched again on each poll
        // because it may be briefly absent.
        waitUntil(() -> requestRow(a, 0) != null && "￥12.00".equals(text(requestRow(a, 0), R.id.tv_money_status)));
        assertEquals("待收取", text(requestRow(a, 0), R.id.tv_status_title));
        Map<String, Object> order;
        synchronized (store()) {
            order = store().findFirst("paymentOrders", "requestId", "cr-0001");
        }
        // The bill created for cr-0001 has the passenger U2 as payer, and the row's money status
        // opens that bill's detail.
        assertEquals(U2, order.get("payerId"));
        click(requestRow(a, 0).findViewById(R.id.ll_moneystatus));
        assertEquals(order.get("id"), started(a, OrderDetailActivity.class).getStringExtra("orderId"));

        // every bill is sent: the driver can end the trip
        assertEquals("结束行程", text(a.getWindow().getDecorView(), R.id.btn_confirm));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_confirm).getVisibility());
        // Ending the trip sets carpool cs-0001 to status 3 and hides the confirm bar.
        click(a, R.id.btn_confirm);
        waitUntil(() -> Store.num(rec("carpools", "cs-0001").get("status"), 0) == 3);
        waitUntil(() -> a.findViewById(R.id.ll_confirm).getVisibility() == View.GONE);
    }

    @Test
    public void passengerPicksADriverAndOthersSeeTheirActions() {
        signIn(MOBILE, PASSWORD);
        // As owner of cs-0003 the user must pick a driver. Accepting hides the confirm bar, marks
        // the row unpaid and creates a 20.00 fare with U1 as payer.
        CarpoolPassengerDetailActvitiy mine = detail("cs-0003");
        clickForToast(mine.findViewById(R.id.btn_confirm), "请选择一个司机");
        click(requestRow(mine, 0).findViewById(R.id.fl_container));
        click(mine, R.id.btn_confirm);
        confirm("您确定搭乘所选车主的车辆吗?");
        waitUntil(() -> mine.findViewById(R.id.ll_confirm).getVisibility() == View.GONE
                && requestRow(mine, 0) != null && "未支付".equals(text(requestRow(mine, 0), R.id.tv_status)));
        Map<String, Object> fare;
        synchronized (store()) {
            fare = store().findFirst("paymentOrders", "requestId", "cr-0003");
        }
        assertEquals("20.00", fare.get("money"));
        assertEquals(U1, fare.get("payerId"));
        click(requestRow(mine, 0).findViewById(R.id.ll_pay));
        assertEquals(fare.get("id"), started(mine, OrderDetailActivity.class).getStringExtra("orderId"));

        CarpoolPassengerDetailActvitiy driverTrip = detail("cs-0002");
        // On someone else's trip the button asks for a ride. The chat icon opens a chat whose
        // userId is a fixed prefix followed by the driver's user id.
        assertEquals("请TA接我", text(driverTrip.getWindow().getDecorView(), R.id.btn_confirm));
        click(driverTrip.findViewById(R.id.ll_container).findViewById(R.id.iv_chat_server));
        assertEquals("FWE-Android-" + U2, started(driverTrip, ChatActivity.class).getStringExtra("userId"));
        CarpoolPassengerDetailActvitiy ask = detail("cs-0002");
        // Asking for a ride opens the request form with the trip's id.
        click(ask, R.id.btn_confirm);
        assertEquals("cs-0002", started(ask, CarpoolRequestCarCarryActivity.class).getStringExtra("carpoolId"));

        loadCars();
        // Once a car is loaded, a passenger's trip offers a lift, and that button opens the fare
        // form with the trip's id.
        CarpoolPassengerDetailActvitiy offer = detail("cs-0004");
        assertEquals("我来接TA", text(offer.getWindow().getDecorView(), R.id.btn_confirm));
        click(offer, R.id.btn_confirm);
        assertEquals("cs-0004", started(offer, CarpoolCarownerMoneySelectActivity.class).getStringExtra("carpoolId"));

        // The user's own billed request on cs-0006 shows its real fee and one entry in the
        // horizontal list; tapping the fee opens bill po-cs-0006.
        CarpoolPassengerDetailActvitiy billed = detail("cs-0006");
        View my = billed.findViewById(R.id.ll_passenger_already_my);
        waitUntil(() -> my.getVisibility() == View.VISIBLE);
        assertEquals("￥20.00", text(my, R.id.tv_real_money));
        assertEquals(1, ((HorizontalListView) billed.findViewById(R.id.horizontalListView)).getAdapter().getCount());
        click(my.findViewById(R.id.ll_real_money));
        assertEquals("po-cs-0006", started(billed, OrderDetailActivity.class).getStringExtra("orderId"));

        CarpoolPassengerDetailActvitiy cancel = detail("cs-0001");
        // Cancelling a trip the user owns removes both the carpool and its request from the store
        // and closes the screen.
        click(cancel, R.id.btnTopRight);
        confirm("您确定要取消本次行程吗?");
        waitUntil(cancel::isFinishing);
        assertNull(rec("carpools", "cs-0001"));
        assertNull(rec("carpoolRequests", "cr-0001"));
    }

    @Test
    public void aPassengerWithdrawsARequest() {
        // Signs in as the second user. Cancelling withdraws only this user's request cr-0001, and
        // the screen falls back to its ask-for-a-ride state.
        signIn("13800000002", "654321");
        CarpoolPassengerDetailActvitiy a = detail("cs-0001");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnTopRight).getVisibility());
        click(a, R.id.btnTopRight);
        confirm("您确定要取消本次行程吗?");
        waitUntil(() -> "请TA接我".equals(text(a.getWindow().getDecorView(), R.id.btn_confirm))
                && a.findViewById(R.id.ll_confirm).getVisibility() == View.VISIBLE);
        assertNull(rec("carpoolRequests", "cr-0001"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_passenger_already_my).getVisibility());
    }

    @Test
    public void askingADriverForARide() {
        signIn(MOBILE, PASSWORD);
        CarpoolRequestCarCarryActivity a = launch(CarpoolRequestCarCarryActivity.class, new Intent().putExtra("carpoolId", "cs-0002"));
        // The contact field starts filled in. Missing fields are reported one at a time in a fixed
        // order: start, destination, passenger count, contact name, valid mobile number.
        assertEquals("张伟", text(a.getWindow().getDecorView(), R.id.tv_relate));
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择您的出发地");
        click(a, R.id.tv_start_pos);
        Intent start = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MapSearchActivity.class.getName(), start.getComponent().getClassName());
        // The map search screen is answered with a title and coordinates, and the start point is
        // later stored as "latitude,longitude".
        shadowOf(a).receiveResult(start, Activity.RESULT_OK, new Intent().putExtra("title", "翠苑一区")
                .putExtra("latitude", 30.2896).putExtra("longitude", 120.1302));
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择您的目的地");
        click(a, R.id.iv_end_pos);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("title", "西湖风景名胜区").putExtra("latitude", 30.2426).putExtra("longitude", 120.1506));
        // Once both ends are set, a reference price appears and the map section becomes visible.
        waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_path_money).isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_map).getVisibility());
        clickForToast(a.findViewById(R.id.btn_confirm), "请选择乘客数量");
        click(a, R.id.ll_passenger_number);
        // The picker index is one less than the head count: pick(2) asks for three people and
        // pick(0) for one, which matches the numberOfPeople of "1" stored below.
        pick(2);
        type(a, R.id.tv_relate, "");
        clickForToast(a.findViewById(R.id.btn_confirm), "请输入联系人的姓名");
        type(a, R.id.tv_relate, "张伟");
        type(a, R.id.tv_tel, "");
        clickForToast(a.findViewById(R.id.btn_confirm), "请输入联系人的有效的手机号码");
        type(a, R.id.tv_tel, "13800000001");
        // three people, two seats: the server refuses and the screen stays
        click(a, R.id.btn_confirm);
        // After the refusal the loading dialog is cleared and the form stays open, so the count
        // can still be changed.
        waitUntil(() -> a.loadingDialog == null);
        assertFalse(a.isFinishing());
        click(a, R.id.ll_passenger_number);
        pick(0);
        click(a, R.id.btn_confirm);
        waitUntil(a::isFinishing);
        Map<String, Object> r;
        synchronized (store()) {
            r = store().findAll("carpoolRequests", "carpoolId", "cs-0002").get(0);
        }
        assertEquals(U1, r.get("userId"));
        assertEquals("1", String.valueOf(r.get("numberOfPeople")));
        assertEquals("30.2896,120.1302", r.get("startPositionCoordinate"));
        // The reference price computed from the route is stored with the request.
        assertFalse(String.valueOf(r.get("referencePrice")).isEmpty());
    }

    @Test
    public void offeringAPassengerARide() {
        signIn(MOBILE, PASSWORD);
        CarManager.getInstance().setCarBindBean(null);
        CarpoolCarownerMoneySelectActivity none = launch(CarpoolCarownerMoneySelectActivity.class, new Intent().putExtra("carpoolId", "cs-0004"));
        // With no car bound, the offer form rejects the confirm with the choose-a-car toast.
        clickForToast(none.findViewById(R.id.tv_confirm), "请选择您的车辆");
        loadCars();
        CarpoolCarownerMoneySelectActivity a = launch(CarpoolCarownerMoneySelectActivity.class, new Intent().putExtra("carpoolId", "cs-0004"));
        // After loading, the car line shows brand, model and plate. The fare is stored with two
        // decimals, so an entry of 25 becomes 25.00.
        assertEquals("大众 帕萨特(浙A12345)", text(a.getWindow().getDecorView(), R.id.tv_car));
        clickForToast(a.findViewById(R.id.tv_confirm), "请输入车费");
        type(a, R.id.et_money, "25");
        type(a, R.id.tv_contact, "");
        clickForToast(a.findViewById(R.id.tv_confirm), "请输入联系人的姓名");
        type(a, R.id.tv_contact, "张伟");
        type(a, R.id.tv_mobile, "");
        clickForToast(a.findViewById(R.id.tv_confirm), "请输入联系人的有效的手机号码");
        type(a, R.id.tv_mobile, "13800000001");
        click(a, R.id.tv_confirm);
        waitUntil(a::isFinishing);
        Map<String, Object> r;
        synchronized (store()) {
            r = store().findAll("carpoolRequests", "carpoolId", "cs-0004").get(0);
        }
        assertEquals("浙A12345", r.get("carNumber"));
        assertEquals("25.00", r.get("money"));
        // a second offer on the same trip is refused
        CarpoolCarownerMoneySelectActivity again = launch(CarpoolCarownerMoneySelectActivity.class, new Intent().putExtra("carpoolId", "cs-0004"));
        type(again, R.id.et_money, "20");
        // The second offer passes every field check and is rejected by the server, so the form
        // stays open and shows the failure toast.
        clickForToast(again.findViewById(R.id.tv_confirm), "发送账单请求失败");
        assertTrue(!again.isFinishing());
    }
}
