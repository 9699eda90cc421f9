/*
 * Covers the house list, the add/modify form it opens, and the form's checks. The list is built
 * with an ActivityController so the test can pause and resume it after the form closes, which
 * makes it load again. The form learns whether it modifies from the isModify extra. fill sets
 * every form field for a given building number and picks fixed entries from the three selection
 * sheets.
 */
package com.wb.sc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.sysset.CreateHouseActivity;
import com.wb.sc.activity.sysset.HouseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** My houses: list, add, modify, delete, and the add form's checks. */
public class HouseTest extends AccountTestBase {

    /**
     * Id of the house seeded for the user; the modify test reads its area back.
     */
    private static final String HOUSE = "h1000000-0000-4000-8000-000000000001";

    /**
     * All the values here pass the form's checks. Only the building number varies, so a new house
     * can be found by it afterwards.
     */
    private static void fill(CreateHouseActivity a, String building) {
        type(a, R.id.et_building_number, building);
        type(a, R.id.et_unit_number, "1");
        type(a, R.id.et_floor, "12");
        type(a, R.id.et_room_number, "1203");
        type(a, R.id.et_house_area, "120");
        click(a.findViewById(R.id.ll_house_type));
        // Index 5 gives the house type, index 8 the orientation, and relation index 1 is stored as
        // binding type 2, as the first test checks.
        pick(5);
        click(a.findViewById(R.id.ll_house_direct));
        pick(8);
        click(a.findViewById(R.id.ll_relate_type));
        pick(1);
    }

    @Test
    public void addedHouseIsListed() {
        signIn(MOBILE, PASSWORD);
        ActivityController<HouseListActivity> c = Robolectric.buildActivity(HouseListActivity.class, new Intent()).setup();
        HouseListActivity list = c.get();
        final ListView lv = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> lv.getCount() == 1);

        click(list.findViewById(R.id.btnTopRight));
        Intent toAdd = started(list, CreateHouseActivity.class);
        // With a default of true, a missing extra fails the check as well.
        assertFalse(toAdd.getBooleanExtra("isModify", true));
        CreateHouseActivity add = launch(CreateHouseActivity.class, toAdd);
        fill(add, "7");
        click(add.findViewById(R.id.btn_create));
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // Pausing and resuming the list makes it request its houses again.
        c.pause().resume();
        waitUntil(() -> lv.getCount() == 2);
        List<Map<String, Object>> houses = store().findAll("houses", "buildingNumber", "7");
        assertEquals(1, houses.size());
        Map<String, Object> h = houses.get(0);
        assertEquals("三室两厅", h.get("houseType"));
        assertEquals("南北通透", h.get("orientation"));
        // The area is stored as the typed string.
        assertEquals("120", h.get("area"));
        assertEquals(2, ((Number) store().findFirst("houseBindings", "houseId", h.get("id")).get("type")).intValue());
    }

    @Test
    public void houseIsModifiedAndDeleted() {
        signIn(MOBILE, PASSWORD);
        ActivityController<HouseListActivity> c = Robolectric.buildActivity(HouseListActivity.class, new Intent()).setup();
        HouseListActivity list = c.get();
        final ListView lv = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> lv.getCount() == 1);

        click(row(lv, 0).findViewById(R.id.iv_modify));
        Intent toModify = started(list, CreateHouseActivity.class);
        // A default of false makes a missing extra fail here too.
        assertTrue(toModify.getBooleanExtra("isModify", false));
        CreateHouseActivity modify = launch(CreateHouseActivity.class, toModify);
        // The form is prefilled from the seeded house, whose room is 502.
        assertEquals("502", ((EditText) modify.findViewById(R.id.et_room_number)).getText().toString());
        type(modify, R.id.et_house_area, "95");
        click(modify.findViewById(R.id.btn_create));
        waitForToast("更新成功");
        assertEquals("95", store().byId("houses", HOUSE).get("area"));

        c.pause().resume();
        // The wait also checks the row's area text, so the old single-row list can't satisfy it.
        waitUntil(() -> lv.getCount() == 1 && ((android.widget.TextView) row(lv, 0).findViewById(R.id.tv_area))
                .getText().toString().equals("95㎡"));
        click(row(lv, 0).findViewById(R.id.iv_delete));
        confirm();
        waitUntil(() -> lv.getCount() == 0);
        // Deleting the house also removes the user's binding.
        assertTrue(store().findAll("houseBindings", "userId", U1).isEmpty());
    }

    @Test
    public void addFormChecks() {
        signIn(MOBILE, PASSWORD);
        CreateHouseActivity a = launch(CreateHouseActivity.class, new Intent().putExtra("isModify", false));
        View go = a.findViewById(R.id.btn_create);
        // Fields are filled one at a time in the form's checking order, so each toast names the
        // next empty field.
        clickForToast(go, "请输入楼号");
        type(a, R.id.et_building_number, "3");
        clickForToast(go, "请输入单元号");
        type(a, R.id.et_unit_number, "2");
        clickForToast(go, "请输入楼层");
        type(a, R.id.et_floor, "5");
        clickForToast(go, "请输入房号");
        type(a, R.id.et_room_number, "502");
        clickForToast(go, "请选择户型");
        click(a.findViewById(R.id.ll_house_type));
        pick(2);
        clickForToast(go, "请输入房屋面积");
        type(a, R.id.et_house_area, "89");
        clickForToast(go, "请选择房屋朝向");
        click(a.findViewById(R.id.ll_house_direct));
        pick(1);
        clickForToast(go, "请选择所属关系");
        // Only the seeded binding exists so far.
        assertEquals(1, store().list("houseBindings").size());
        // the seeded house at 3-2-502 is already the user's
        click(a.findViewById(R.id.ll_relate_type));
        pick(0);
        // The server refuses the duplicate, so the binding count stays at one.
        clickForToast(go, "用户已绑定该房屋");
        assertEquals(1, store().list("houseBindings").size());
    }
}
