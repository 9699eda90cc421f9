/*
 * Drives the personal info screen, the system message list with its detail page, and the ranking
 * rules page. Text fields on the info screen are edited in an alert that holds an etName field.
 * Edits are checked on the screen label and in the store, and the birthday also in the cached user
 * bean. The message test relies on the store's seeds: ten messages on the first page, twelve in
 * all, the newest first and unread.
 */
package com.wb.sc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.ModifyLoginPwdActivity;
import com.wb.sc.activity.MoreActivity;
import com.wb.sc.activity.SystemMessageActivity;
import com.wb.sc.activity.SystemMessageDetailActivity;
import com.wb.sc.activity.forum.RangeRuleActivity;
import com.wb.sc.util.UserManager;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

/** Personal info, system messages and the ranking rules reached from them. */
public class MoreAndMessagesTest extends AccountTestBase {

    /**
     * The field and its OK button are both looked up from the activity's decor view after the row
     * is clicked.
     */
    private static void editInAlert(MoreActivity a, int row, String value) {
        click(a.findViewById(row));
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.etName)).setText(value);
        findText(a.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void personalInfoEditsAreSaved() {
        signIn(MOBILE, PASSWORD);
        MoreActivity a = launch(MoreActivity.class, new Intent());
        assertEquals("张伟", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("男", text(a.getWindow().getDecorView(), R.id.tv_sex));

        editInAlert(a, R.id.ll_name, "张大伟");
        waitForToast("修改成功");
        assertEquals("张大伟", text(a.getWindow().getDecorView(), R.id.tv_name));

        click(a.findViewById(R.id.ll_sex));
        pick(1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sex is stored as a code: picking index 1 stores 2 and shows the second label.
                return "2".equals(store().userByMobile(MOBILE).get("sex"));
            }
        });
        waitUntil(() -> "女".equals(text(a.getWindow().getDecorView(), R.id.tv_sex)));

        click(a.findViewById(R.id.ll_birthday));
        // The year index counts from 1900, and the month and day indices from zero. So 90, 4 and 6
        // show as 1990, 05 and 07.
        pick(1990 - 1900, 4, 6);
        waitUntil(() -> "1990-05-07".equals(text(a.getWindow().getDecorView(), R.id.tv_birthday)));

        Map<String, Object> user = store().userByMobile(MOBILE);
        assertEquals("张大伟", user.get("name"));
        assertEquals("1990-05-07", user.get("birthday"));
        // The cached user bean is updated along with the store.
        assertEquals("1990-05-07", UserManager.getUserBean().birthday);

        click(a.findViewById(R.id.ll_modify));
        started(a, ModifyLoginPwdActivity.class);
    }

    @Test
    public void personalInfoChecks() {
        signIn(MOBILE, PASSWORD);
        MoreActivity a = launch(MoreActivity.class, new Intent());
        editInAlert(a, R.id.ll_name, "");
        waitForToast("请输入姓名");
        // After an empty name the alert stays open, so it is cancelled before the next row is
        // tried.
        findText(a.getWindow().getDecorView(), "取消").performClick();
        editInAlert(a, R.id.ll_id, "");
        waitForToast("请输入身份证号");
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.etName)).setText("330106198513990031");
        findText(a.getWindow().getDecorView(), "确定").performClick();
        waitForToast("请输入正确的身份证");
        Map<String, Object> user = store().userByMobile(MOBILE);
        assertEquals("张伟", user.get("name"));
        assertEquals("330106198506150031", user.get("idNumber"));
    }

    @Test
    public void messagesPageAndDetailMarksRead() {
        signIn(MOBILE, PASSWORD);
        final SystemMessageActivity list = launch(SystemMessageActivity.class, new Intent());
        final ListView lv = (ListView) list.findViewById(R.id.listView);
        // Header and footer views are subtracted so only message rows count.
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 10);
        // onLoadMore is called directly instead of scrolling to the end.
        list.onLoadMore();
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 12);

        // the newest message comes first, unread
        assertEquals("未读", text(row(lv, 1), R.id.tv_status));
        assertEquals("燃气检修通知", text(row(lv, 1), R.id.tv_title));
        lv.performItemClick(row(lv, 1), 1, 1);
        Intent toDetail = started(list, SystemMessageDetailActivity.class);
        String id = toDetail.getStringExtra("systemMessageId");
        // Clicking the row already sets status 1 in the store; opening the detail raises it to 2.
        assertEquals(1, ((Number) store().byId("systemMessages", id).get("status")).intValue());

        final SystemMessageDetailActivity detail = launch(SystemMessageDetailActivity.class, toDetail);
        waitUntil(() -> "燃气检修通知".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_content).startsWith("燃气检修通知："));
        assertEquals("2024-03-12 09:00:00", text(detail.getWindow().getDecorView(), R.id.tv_date));
        assertEquals(2, ((Number) store().byId("systemMessages", id).get("status")).intValue());

        // read stays read in a fresh list
        final SystemMessageActivity again = launch(SystemMessageActivity.class, new Intent());
        final ListView lv2 = (ListView) again.findViewById(R.id.listView);
        // More than two adapter items means the message rows have loaded.
        waitUntil(() -> lv2.getAdapter().getCount() > 2);
        assertEquals("已读", text(row(lv2, 1), R.id.tv_status));
    }

    @Test
    public void rankingRulesAreShown() {
        signIn(MOBILE, PASSWORD);
        SystemMessageActivity list = launch(SystemMessageActivity.class, new Intent());
        click(list.findViewById(R.id.btnTopRight));
        final RangeRuleActivity rules = launch(RangeRuleActivity.class, started(list, RangeRuleActivity.class));
        // The rules text loads asynchronously, so the test waits for its opening words.
        waitUntil(() -> text(rules.getWindow().getDecorView(), R.id.tv_rule).startsWith("1. 每日登录得1分"));
    }
}
