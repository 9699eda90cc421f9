/*
 * Runs the carpool screens end to end against the store: CarpoolListActivity's two paged lists in
 * its community and personal modes, and CreateCarpoolActivity's driver and passenger forms.
 * Screens that a form opens for a result (car binding, map search, place picking) are either run
 * as real activities or answered directly, and their result is fed back with receiveResult. Tests
 * first seed or clear store tables and CarManager's bound car, because the forms read them;
 * published carpools are then checked both in the store and in the lists. C1 is the community
 * whose list offers publishing, while another id hides it.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.CarBindActivity;
import com.wb.sc.activity.CarCreateActivity;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.activity.carpool.CarpoolListActivity;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.carpool.CreateCarpoolActivity;
import com.wb.sc.util.CarManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import standin.server.Store;

/** Carpools: the community's and my carpools (two tabs each), publishing one as driver or passenger. */
public class CarpoolListTest extends ServiceListTestBase {
    /**
     * Seeded rows must carry this id to appear in the lists opened with C1.
     */
    static final String C1 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01";

    /**
     * fromHome picks the community mode (its title and the publish button) over the personal mode,
     * as listsPageAndOpenTheDetail checks.
     */
    private static CarpoolListActivity list(boolean fromHome, String communityId) {
        return launch(CarpoolListActivity.class, new Intent().putExtra("communityId", communityId)
                .putExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG, fromHome));
    }

    /** Taps the view, which opens a screen for its result; answers it with that result. */
    private static Intent answer(Activity host, View v, int code, Intent data) {
        click(v);
        // getNextStartedActivityForResult gives null if the click started nothing for a result, so
        // a wrong view fails here with a NullPointerException.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        // receiveResult pairs the intent with the request code the host used, so the host handles
        // the answer as if the opened screen had returned it.
        shadowOf(host).receiveResult(opened.intent, code, data);
        return opened.intent;
    }

    private static Intent place(String title, double lat, double lng) {
        // The same extras a place picker returns: a title and the coordinates as doubles.
        return new Intent().putExtra("title", title).putExtra("latitude", lat).putExtra("longitude", lng);
    }

    @Test
    public void listsPageAndOpenTheDetail() {
        signIn(MOBILE, PASSWORD);
        // nine older passenger trips more: twelve, ten to a page
        for (int i = 0; i < 9; i++) {
            // The concatenation builds the hours 00 to 08, which stays a valid time only while i
            // is a single digit; type 2 is a passenger trip, as the driver form's carpool is
            // stored with type 1.
            store().insert("carpools", Store.record("type", 2L, "status", 1L, "creatorId", U2, "communityId", C1,
                    "startPosition", "起点" + i, "endPosition", "杭州东站", "date", "2024/07/01 08:00",
                    "numberOfPeople", 1L, "createTime", "2024-05-01 0" + i + ":00:00"));
        }
        CarpoolListActivity a = list(true, C1);
        assertEquals("在线拼车", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnTopRight).getVisibility());
        final ListView passengers = pageList(a, 0);
        // The first page stops at ten of the twelve passenger rows; cell indexes rows from 1.
        waitUntil(() -> rows(passengers) == 10);
        assertEquals("文三路(地铁站)", cell(passengers, 1, R.id.tv_start_pos));
        // Passenger rows label the count as people, while driver rows below label free seats.
        assertEquals("人数：", cell(passengers, 1, R.id.tv_number_name));
        assertEquals("1人", cell(passengers, 1, R.id.tv_number));
        assertEquals("等待接单", cell(passengers, 1, R.id.tv_status));
        assertEquals("已完成", cell(passengers, 3, R.id.tv_status));
        // loadMore asks for the second page, whose two rows are appended after the first ten
        // rather than replacing them.
        loadMore(passengers);
        waitUntil(() -> rows(passengers) == 12);
        tapRow(passengers, 2);
        // The detail screen is given the tapped carpool through its carpoolId extra.
        assertEquals("cs-0003", started(a, CarpoolPassengerDetailActvitiy.class).getStringExtra("carpoolId"));

        // The driver list is found by page index 1 after its tab is selected, and the wait covers
        // its asynchronous load.
        click(findText(a.findViewById(R.id.xTablayout), "车主发布"));
        final ListView drivers = pageList(a, 1);
        waitUntil(() -> rows(drivers) == 4);
        assertEquals("嘉绿苑", cell(drivers, 1, R.id.tv_start_pos));
        assertEquals("空位：", cell(drivers, 1, R.id.tv_number_name));
        assertEquals("2个", cell(drivers, 1, R.id.tv_number));
        assertEquals("等待拼车", cell(drivers, 1, R.id.tv_status));
        assertEquals("拼车中", cell(drivers, 3, R.id.tv_status));

        // my carpools: as passenger my own trip and the one I asked to join; as driver my trips and my offer
        CarpoolListActivity mine = list(false, C1);
        assertEquals("我的拼车", text(mine.getWindow().getDecorView(), R.id.tvTopTextTitle));
        // Personal mode has another title and no publish button.
        assertEquals(View.GONE, mine.findViewById(R.id.btnTopRight).getVisibility());
        final ListView asPassenger = pageList(mine, 0);
        final ListView asDriver = pageList(mine, 1);
        // The two personal lists are waited for together, because both pages load on opening.
        waitUntil(() -> rows(asPassenger) == 2 && rows(asDriver) == 3);
        assertEquals("西湖风景名胜区", cell(asPassenger, 1, R.id.tv_end_pos));
        assertEquals("嘉绿苑", cell(asPassenger, 2, R.id.tv_start_pos));
        assertEquals("翠苑一区", cell(asDriver, 3, R.id.tv_end_pos));
        // another community's carpools: nothing to publish there
        assertEquals(View.GONE, list(true, "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a02").findViewById(R.id.btnTopRight).getVisibility());
    }

    /** Recreated (turned): the driver tab still lists the community's drivers, and the passenger form stays one. */
    @Test
    public void rolesStayAfterTheScreensAreRecreated() {
        signIn(MOBILE, PASSWORD);
        // setup().recreate() destroys and rebuilds the activity before any click, so the checks
        // below pass only if the rebuilt pages keep their roles.
        CarpoolListActivity a = Robolectric.buildActivity(CarpoolListActivity.class, new Intent().putExtra("communityId", C1)
                .putExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG, true)).setup().recreate().get();
        click(findText(a.findViewById(R.id.xTablayout), "车主发布"));
        final ListView drivers = pageList(a, 1);
        waitUntil(() -> rows(drivers) == 4);
        // The seat label shows that page 1 still renders driver rows after recreation.
        assertEquals("空位：", cell(drivers, 1, R.id.tv_number_name));
        CreateCarpoolActivity create = Robolectric.buildActivity(CreateCarpoolActivity.class,
                new Intent().putExtra("createType", 2)).setup().recreate().get();
        // Page 1 is the passenger form; it still hides the car row after recreation.
        assertEquals(View.GONE, page(create, 1).findViewById(R.id.ll_car).getVisibility());
    }

    @Test
    public void driverPublishesAfterBindingACar() {
        signIn(MOBILE, PASSWORD);
        // Both the store's cars and CarManager's cached car are cleared, so the form finds a car
        // in neither.
        store().list("cars").clear();
        CarManager.getInstance().setCarBindBean(null);
        CarpoolListActivity a = list(true, C1);
        click(a, R.id.btnTopRight);
        Intent toCreate = started(a, CreateCarpoolActivity.class);
        // The publish button opens the driver form, createType 1.
        assertEquals(1, toCreate.getIntExtra("createType", 0));
        CreateCarpoolActivity create = launch(CreateCarpoolActivity.class, toCreate);
        View f = page(create, 0);
        // The driver page hides the passenger count row.
        assertEquals(View.GONE, f.findViewById(R.id.ll_passenger_number).getVisibility());

        // no car yet: binding one comes first
        click(f.findViewById(R.id.tv_car));
        ShadowActivity.IntentForResult toBind = shadowOf(create).getNextStartedActivityForResult();
        // With no car, tapping the car field opens CarCreateActivity for a result.
        assertEquals(CarCreateActivity.class.getName(), toBind.intent.getComponent().getClassName());
        CarCreateActivity bind = launch(CarCreateActivity.class, toBind.intent);
        ((EditText) bind.findViewById(R.id.et_car_type)).setText("丰田 凯美瑞");
        click(bind, R.id.tv_area);
        // The area picker's choice gives the plate prefix that, joined with 88888, makes the plate
        // checked below.
        pick(0, 1);
        ((EditText) bind.findViewById(R.id.et_car_number)).setText("88888");
        click(bind, R.id.btn_create);
        waitUntil(bind::isFinishing);
        // Only the result code is relayed, with no data, so the form must read the newly bound car
        // itself rather than take it from the result.
        shadowOf(create).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), null);
        assertEquals("浙B88888", text(f, R.id.tv_car));

        click(f.findViewById(R.id.tv_empty_number));
        // Index 2 is stored below as leftSeatNumber 3, so the seat options start at one.
        pick(2);
        // the start from the place picker (the user's place), the end as the picker answers it
        click(f.findViewById(R.id.tv_start_pos));
        ShadowActivity.IntentForResult toMap = shadowOf(create).getNextStartedActivityForResult();
        final MapSearchActivity map = launch(MapSearchActivity.class, toMap.intent);
        // The real map screen settles on the user's community as its title before it is confirmed;
        // its own result code and intent are then relayed.
        waitUntil(() -> "翠苑一区".equals(text(map.getWindow().getDecorView(), R.id.tv_title)));
        click(map, R.id.tv_ok);
        shadowOf(create).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The end is answered directly with fixed coordinates, which the store later keeps as
        // "lat,lng" text.
        answer(create, f.findViewById(R.id.tv_end_pos), Activity.RESULT_OK, place("杭州东站", 30.2908, 120.2127));
        // The price appears only once a route between both points has been computed, so the wait
        // is for the currency sign.
        waitUntil(() -> text(f, R.id.tv_path_money).startsWith("￥"));
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_map).getVisibility());
        click(f.findViewById(R.id.tv_setout_time));
        // A 2030 date keeps the departure in the future and makes the date a key to find the new
        // row.
        pickDateTime(2030, 7, 1, 8, 30);
        ((EditText) f.findViewById(R.id.et_input)).setText("可带行李");
        click(f.findViewById(R.id.btn_create));
        waitUntil(create::isFinishing);

        List<Map<String, Object>> made = store().findAll("carpools", "date", "2030/07/01 08:30");
        assertEquals(1, made.size());
        Map<String, Object> c = made.get(0);
        assertEquals(1L, c.get("type"));
        assertEquals("浙B88888", c.get("carNumber"));
        assertEquals(3L, c.get("leftSeatNumber"));
        assertEquals("翠苑一区", c.get("startPosition"));
        assertEquals("30.2908,120.2127", c.get("endPositionCoordinate"));
        // The shown price is the stored referencePrice between the currency sign and the yuan
        // suffix.
        assertEquals(text(f, R.id.tv_path_money), "￥" + c.get("referencePrice") + "元");
        assertEquals("可带行李", c.get("comments"));
        // the driver tab shows it first
        click(findText(a.findViewById(R.id.xTablayout), "车主发布"));
        final ListView drivers = pageList(a, 1);
        // Four seeded driver trips plus the new one.
        waitUntil(() -> rows(drivers) == 5);
        assertEquals("2030/07/01 08:30", cell(drivers, 1, R.id.tv_setout_time));
    }

    @Test
    public void publishChecks() {
        signIn(MOBILE, PASSWORD);
        // The count is taken first, so that none of the refused publishes below may add a carpool.
        int before = store().list("carpools").size();
        CarManager.getInstance().setCarBindBean(null);
        CreateCarpoolActivity none = launch(CreateCarpoolActivity.class, new Intent().putExtra("createType", 1));
        // With no bound car, the driver form refuses before any other check.
        clickForToast(page(none, 0).findViewById(R.id.btn_create), "请选择车辆");

        // the user's cars, once listed, are offered: the first is taken
        final ListView cars = (ListView) launch(CarBindActivity.class, new Intent()).findViewById(R.id.carList);
        // The wait must end before the form opens, since the form offers the car only once the car
        // list has loaded it.
        waitUntil(() -> cars.getCount() == 1);
        CreateCarpoolActivity a = launch(CreateCarpoolActivity.class, new Intent().putExtra("createType", 2));
        View owner = page(a, 0);
        assertEquals("浙A12345", text(owner, R.id.tv_car));
        // The car is set but the seat count is not, so the driver check stops at seats.
        clickForToast(owner.findViewById(R.id.btn_create), "请选择空位数");

        View p = page(a, 1);
        View go = p.findViewById(R.id.btn_create);
        assertEquals(View.GONE, p.findViewById(R.id.ll_car).getVisibility());
        // The passenger checks run in this order: start, end, number of people, time, contact
        // name, contact phone; each toast names the first missing field.
        clickForToast(go, "请选择您的出发地");
        answer(a, p.findViewById(R.id.iv_start_pos), Activity.RESULT_OK, place("翠苑一区", 30.2896, 120.1302));
        clickForToast(go, "请选择您的目的地");
        answer(a, p.findViewById(R.id.iv_end_pos), Activity.RESULT_OK, place("杭州东站", 30.2908, 120.2127));
        clickForToast(go, "请输入乘车人数");
        click(p.findViewById(R.id.iv_arrow3));
        // Chooses the number of people from the picker.
        pick(1);
        clickForToast(go, "请选择您的出发时间");
        click(p.findViewById(R.id.iv_date));
        pickDateTime(2030, 7, 1, 8, 30);
        ((EditText) p.findViewById(R.id.tv_relate)).setText("");
        clickForToast(go, "请输入联系人的姓名");
        ((EditText) p.findViewById(R.id.tv_relate)).setText("张伟");
        ((EditText) p.findViewById(R.id.tv_tel)).setText("");
        clickForToast(go, "请输入联系人的有效的手机号码");
        // No refused publish reached the store or closed the form.
        assertEquals(before, store().list("carpools").size());
        assertTrue(!a.isFinishing());
    }
}
