/*
 * Covers the housekeeping order list, whose two tabs are loaded into separate pages, and the
 * screen for requesting a new service, including its field checks and the case of a community
 * without services. Each test signs in, launches the screen, waits for the asynchronous loads,
 * then checks the cells shown and the records written to the store.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.housekeeping.HousekeepingListActivity;
import com.wb.sc.activity.housekeeping.PublishHousekeepingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Housekeeping: the list of the user's orders (two tabs) and requesting a service. */
public class HousekeepingListTest extends ServiceListTestBase {

    @Test
    public void listsAndARequestShowsAsUnfinished() {
        signIn(MOBILE, PASSWORD);
        // With isFromMyServicePage false, the list offers the request button in the top-right
        // corner.
        HousekeepingListActivity list = launch(HousekeepingListActivity.class,
                new Intent().putExtra("isFromMyServicePage", false));
        final ListView open = pageList(list, 0);
        final ListView done = pageList(list, 1);
        // Both pages load at once, so one wait covers the two open orders and the one finished
        // order. Row indexes start at 1 here: two rows are read as cells 1 and 2.
        waitUntil(() -> rows(open) == 2 && rows(done) == 1);
        assertEquals("[日常保洁]", cell(open, 1, R.id.tv_type));
        assertEquals("2024/06/25 09:00", cell(open, 1, R.id.tv_date));
        assertEquals("翠苑一区3幢2单元502室", cell(open, 1, R.id.tv_address));
        assertEquals("未派单", cell(open, 1, R.id.tv_status));
        assertEquals("待支付", cell(open, 2, R.id.tv_status));
        // Switching to the finished tab before reading it makes sure its page is the one on show.
        click(findText(list.findViewById(R.id.xTablayout), "已完成"));
        assertEquals("已完成", cell(done, 1, R.id.tv_status));
        tapRow(done, 1);
        assertEquals("hk-0003", started(list, HousekeepingDetailActivity.class).getStringExtra("houseId"));

        // The request screen is launched from the intent the list started, keeping any extras the
        // list passed.
        click(list, R.id.btnTopRight);
        final PublishHousekeepingActivity a = launch(PublishHousekeepingActivity.class,
                started(list, PublishHousekeepingActivity.class));
        // the user's only house is taken, and its community's priced services offered
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_house).equals("翠苑一区3幢2单元502室"));
        // The loading dialog going away marks the end of the services load for the chosen house.
        waitUntil(() -> a.loadingDialog == null); // the house's services
        click(a, R.id.tv_service_type);
        pick(0);
        assertEquals("日常保洁", text(a.getWindow().getDecorView(), R.id.tv_service_type));
        // The price and tips come from the chosen service's configuration in the community.
        assertEquals("50.00", text(a.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("tips：按小时计费，至少两小时", text(a.getWindow().getDecorView(), R.id.tv_tips));
        click(a, R.id.iv_date);
        pickDateTime(2030, 7, 1, 9, 30);
        type(a, R.id.et_input, "厨房油污");
        click(a, R.id.btn_create);
        waitUntil(a::isFinishing);
        // The new record is found by its service time; its type holds the configuration id, not
        // the name.
        Map<String, Object> made = store().findFirst("housekeepings", "serviceTime", "2030/07/01 09:30");
        assertEquals("hkc-1", made.get("type"));
        assertEquals("厨房油污", made.get("description"));
        // The list reloads by itself, and the new order sorts first.
        waitUntil(() -> rows(open) == 3 && "2030/07/01 09:30".equals(cell(open, 1, R.id.tv_date)));

        // from my services: no request button
        assertEquals(View.GONE, launch(HousekeepingListActivity.class,
                new Intent().putExtra("isFromMyServicePage", true)).findViewById(R.id.btnTopRight).getVisibility());
    }

    @Test
    public void tabsReloadAfterTheScreenIsRecreated() {
        signIn(MOBILE, PASSWORD);
        // rotated: the pager's restored pages are the ones a tab change reloads
        HousekeepingListActivity list = Robolectric.buildActivity(HousekeepingListActivity.class, new Intent()).setup().recreate().get();
        final ListView done = pageList(list, 1);
        waitUntil(() -> rows(done) == 1);
        // Marking hk-0001 as finished in the store only shows up if the tab change reloads the
        // recreated page, taking the finished list from 1 row to 2.
        store().update("housekeepings", "hk-0001", "status", 2);
        click(findText(list.findViewById(R.id.xTablayout), "已完成"));
        waitUntil(() -> rows(done) == 2);
    }

    @Test
    public void requestChecks() {
        signIn(MOBILE, PASSWORD);
        // Counted first so the end of the test can show that no failed check wrote a record.
        int before = store().list("housekeepings").size();
        final PublishHousekeepingActivity a = launch(PublishHousekeepingActivity.class, null);
        View go = a.findViewById(R.id.btn_create);
        // Both the house and its services must have loaded before the checks run.
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_house)).length() > 0 && a.loadingDialog == null);
        clickForToast(go, "请选择家政服务类型");
        click(a, R.id.tv_service_type);
        pick(1);
        // The second service has no tips, so the tips line is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_tips).getVisibility());
        clickForToast(go, "请选择家政服务时间");
        click(a, R.id.iv_date);
        pickDateTime(2030, 7, 1, 9, 30);
        type(a, R.id.tv_relate, "");
        clickForToast(go, "请输入联系人名称");
        type(a, R.id.tv_relate, "张伟");
        type(a, R.id.tv_tel, "");
        clickForToast(go, "请输入联系人号码");
        // the unpriced service (开荒保洁) is not offered: only two choices
        click(a, R.id.tv_service_type);
        // Index 2 here is the third entry of the picker, yet it selects 家电清洗.
        pick(2);
        assertEquals("家电清洗", text(a.getWindow().getDecorView(), R.id.tv_service_type));
        assertEquals(before, store().list("housekeepings").size());

        // a community without services
        store().list("housekeepingConfigs").clear();
        PublishHousekeepingActivity none = launch(PublishHousekeepingActivity.class, null);
        waitForToast("该小区暂未开通家政服务");
        clickForToast(none.findViewById(R.id.tv_service_type), "该小区暂未开通家政服务");
    }
}
