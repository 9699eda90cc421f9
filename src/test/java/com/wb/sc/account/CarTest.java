/*
 * Walks the car-binding flow. The list screen starts the create screen for a result, and the
 * create screen starts the brand picker for a result. Robolectric doesn't chain activities, so
 * each result is handed back by hand with receiveResult, in the order picker, create form, list.
 * The store is checked after each step. The second test goes through the create form's checks one
 * field at a time, then seeds an open carpool that blocks unbinding.
 */
package com.wb.sc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.CarBindActivity;
import com.wb.sc.activity.CarCreateActivity;
import com.wb.sc.activity.carselect.SelectCartypeActivity;
import com.wb.sc.widget.indexablerv.IndexableLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** Bound cars: list, add (brand and model, area, plate), unbind, and the checks. */
public class CarTest extends AccountTestBase {

    @Test
    public void carIsAddedListedAndUnbound() {
        signIn(MOBILE, PASSWORD);
        CarBindActivity list = launch(CarBindActivity.class, new Intent());
        final ListView lv = (ListView) list.findViewById(R.id.carList);
        // Loading is asynchronous; the seeded user starts with one car.
        waitUntil(() -> lv.getCount() == 1);
        assertEquals("浙A12345", ((TextView) row(lv, 0).findViewById(R.id.tv_car_number)).getText().toString());

        click(list.findViewById(R.id.ivRight));
        ShadowActivity.IntentForResult toCreate = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CarCreateActivity.class.getName(), toCreate.intent.getComponent().getClassName());
        CarCreateActivity create = launch(CarCreateActivity.class, toCreate.intent);

        // the brand field's right icon opens the brand list
        EditText brand = (EditText) create.findViewById(R.id.et_car_type);
        // x = width - 2 keeps the touch at the very right edge, where the icon sits, and y is the
        // vertical middle; only an ACTION_UP event is sent.
        long t = SystemClock.uptimeMillis();
        brand.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, brand.getWidth() - 2, brand.getHeight() / 2f, 0));
        ShadowActivity.IntentForResult toSelect = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(SelectCartypeActivity.class.getName(), toSelect.intent.getComponent().getClassName());
        SelectCartypeActivity select = launch(SelectCartypeActivity.class, toSelect.intent);
        RecyclerView rv = ((IndexableLayout) select.findViewById(R.id.indexableLayout)).getRecyclerView();
        // The RecyclerView has no real window, so it is measured and laid out by hand at 480 by
        // 4000 pixels, tall enough for the first rows to exist as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // rows: A, 奥迪, B, 宝马, 比亚迪, D, 大众 ...
        assertEquals("B", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_index)).getText().toString());
        // Child 6 is the seventh row, with index headers counted as rows.
        View dazhong = rv.getChildAt(6);
        assertEquals("大众", ((TextView) dazhong.findViewById(R.id.tv_name)).getText().toString());
        dazhong.performClick();
        ListView models = (ListView) select.findViewById(R.id.carList);
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_right).getVisibility());
        // The second model row is picked; the picker then finishes with RESULT_OK, and its result
        // carries brand and model joined by a space.
        models.performItemClick(row(models, 1), 1, 1);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result goes back with the same intent the form started, so it matches the form's
        // request.
        shadowOf(create).receiveResult(toSelect.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("大众 朗逸", brand.getText().toString());

        click(create.findViewById(R.id.tv_area));
        // Column 0, row 1 gives the first province with its second letter, which the area field
        // then shows.
        pick(0, 1);
        assertEquals("浙B", ((EditText) create.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) create.findViewById(R.id.et_car_number)).setText("88888");
        click(create.findViewById(R.id.btn_create));
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        List<Map<String, Object>> cars = store().findAll("cars", "userId", U1);
        // The seeded car stays at index 0, so the new car is second. Its number is the area plus
        // the typed digits.
        assertEquals(2, cars.size());
        assertEquals("大众 朗逸", cars.get(1).get("brand"));
        assertEquals("浙B88888", cars.get(1).get("number"));

        // The list reloads only once the create result arrives; a null data intent is enough.
        shadowOf(list).receiveResult(toCreate.intent, Activity.RESULT_OK, null);
        waitUntil(() -> lv.getCount() == 2);
        assertEquals("浙B88888", ((TextView) row(lv, 1).findViewById(R.id.tv_car_number)).getText().toString());

        // Unbinding the seeded car in row 0 leaves only the new car in the store.
        row(lv, 0).findViewById(R.id.tv_unbind).performClick();
        confirm();
        waitUntil(() -> lv.getCount() == 1);
        assertEquals("浙B88888", store().findAll("cars", "userId", U1).get(0).get("number"));
    }

    @Test
    public void addChecksAndUnbindRefusal() {
        signIn(MOBILE, PASSWORD);
        CarCreateActivity a = launch(CarCreateActivity.class, new Intent());
        View go = a.findViewById(R.id.btn_create);
        // Each click stops at the first empty or wrong field, so fields are filled in the order
        // the form checks them. A four-digit number is refused as a plate.
        clickForToast(go, "请输入车辆品牌");
        ((EditText) a.findViewById(R.id.et_car_type)).setText("丰田 凯美瑞");
        clickForToast(go, "请选择区域");
        click(a.findViewById(R.id.tv_area));
        pick(0, 0);
        clickForToast(go, "请输入车牌号码");
        ((EditText) a.findViewById(R.id.et_car_number)).setText("1234");
        clickForToast(go, "车牌号码输入不正确");
        // None of the refused attempts reached the store, which still holds only the seeded car.
        assertEquals(1, store().list("cars").size());

        // a car that a running carpool uses can't be unbound
        store().insert("carpools", standin.server.Store.record("carId", "car00000-0000-4000-8000-000000000001",
                "status", "open"));
        CarBindActivity list = launch(CarBindActivity.class, new Intent());
        final ListView lv = (ListView) list.findViewById(R.id.carList);
        waitUntil(() -> lv.getCount() == 1);
        row(lv, 0).findViewById(R.id.tv_unbind).performClick();
        confirm();
        // The refusal comes only after the confirm, so the car remains bound.
        waitForToast("不支持解绑该车辆");
        assertEquals(1, store().list("cars").size());
    }
}
