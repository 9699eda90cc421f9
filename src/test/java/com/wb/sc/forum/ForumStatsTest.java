package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.forum.AppInstallActivity;
import com.wb.sc.activity.forum.RangeActivity;
import com.wb.sc.activity.forum.RangeRuleActivity;

import org.junit.Test;

import java.util.Calendar;

/** The activity ranking and the install statistics. */
public class ForumStatsTest extends AppTest {

    @Test
    public void rankingShowsScoreRankAndList() {
        signIn(MOBILE, PASSWORD);
        RangeActivity a = launch(RangeActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.listView);
        // The ranking loads over the network, so wait until all four ranked users are in the list.
        waitUntil(() -> lv.getAdapter().getCount() == 4);
        // seeded points + 3 a post + 1 a comment: 刘芳 34, 李娜 28, 张伟 20, 王强 5
        assertEquals("20", text(a.getWindow().getDecorView(), R.id.tv_active));
        // 张伟's 20 comes after 34 and 28, so he is third.
        assertEquals("平台排名3名", text(a.getWindow().getDecorView(), R.id.tv_range));
        assertEquals("刘芳", text(row(lv, 0), R.id.tv_name));
        // In a row, tv_range shows the score (王强's 5) and tv_number shows the place (4th of 4).
        assertEquals("5", text(row(lv, 3), R.id.tv_range));
        assertEquals("4", text(row(lv, 3), R.id.tv_number));
        // The top-right button opens the rules screen.
        click(a, R.id.btnTopRight);
        started(a, RangeRuleActivity.class);

        // no points at all: no rank
        store().list("activeDegrees").removeIf(r -> U1.equals(r.get("userId")));
        // Posts and comments also earn points (3 and 1 each), so they go too; removing only
        // activeDegrees would leave him a score.
        store().list("posts").removeIf(r -> U1.equals(r.get("submitterUserId")));
        store().list("postComments").removeIf(r -> U1.equals(r.get("commentatorUserId")));
        // A fresh screen is needed, because the first one already showed the old rank.
        RangeActivity again = launch(RangeActivity.class, new Intent());
        // Wait for the text itself, since the screen fills in only after its request is answered.
        waitUntil(() -> "平台排名-名".equals(text(again.getWindow().getDecorView(), R.id.tv_range)));
        assertEquals("0", text(again.getWindow().getDecorView(), R.id.tv_active));
    }

    /** The month cell of the day that many days ago in the month view's two year blocks. */
    private static String monthCell(AppInstallActivity a, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Block 0 is this year and block 1 is last year. For example, 35 days back from early
        // January lands in block 1.
        int block = c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? 0 : 1;
        View year = ((ViewGroup) a.findViewById(R.id.ll_month)).getChildAt(block);
        // Calendar months count from 0 and the cell ids from 1, so March (MONTH 2) is tv_moth_3.
        int id = a.getResources().getIdentifier("tv_moth_" + (c.get(Calendar.MONTH) + 1), "id", a.getPackageName());
        return text(year, id);
    }

    @Test
    public void installsByDayAndMonthDirectAndAll() {
        signIn(MOBILE, PASSWORD);
        AppInstallActivity a = launch(AppInstallActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // this month: i1 and i2 direct, i3 through i1; the hidden month view is filled too
        waitUntil(() -> "2".equals(monthCell(a, 0)));
        // tv_count counts direct installs by default; ll_relative switches to all of them.
        waitUntil(() -> "2".equals(text(root, R.id.tv_count)));
        click(a, R.id.ll_relative);
        waitUntil(() -> "3".equals(text(root, R.id.tv_count)));

        // the picker shows another month: i4 (direct, 70 days ago) and nothing indirect
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -70);
        click(a, R.id.iv_calendar);
        // The picker's first column is 0 for this year and 1 for last year; its month index counts
        // from 0, like Calendar's.
        pick(c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? 0 : 1, c.get(Calendar.MONTH));
        waitUntil(() -> "1".equals(text(root, R.id.tv_count)));
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_select_moth));

        // month view over this year and last: all = i1..i4 and i6 (through i4, 35 days ago)
        click(a, R.id.btnTopRight);
        assertEquals("按日统计", text(root, R.id.btnTopRight));
        // 5 = i1, i2, i3, i4 and i6 over both years.
        waitUntil(() -> "5".equals(text(root, R.id.tv_count)));
        assertEquals("1", monthCell(a, 35));
        click(a, R.id.ll_direct);
        waitUntil(() -> "3".equals(text(root, R.id.tv_count)));
        assertEquals("2", monthCell(a, 0));
        // i6 came through i4, so with direct only its month drops from 1 to 0.
        assertEquals("0", monthCell(a, 35));
    }
}
