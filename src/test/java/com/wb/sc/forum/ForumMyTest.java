/*
 * Drives the 我的论坛 screen, a two-page pager with replies to me on page 0 and my posts on page 1,
 * each page with its own list. The replies test keeps the ActivityController so it can pause and
 * resume the screen. After the resume it checks that the unread badge is gone, and the
 * forumReadMarks record in the store shows the read mark moving on the server. The posts test
 * checks unread counts per post and deletion from the list.
 */
package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.activity.forum.ForumMyActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import standin.server.Store;

/** 我的论坛: the unread badge, replies to me, my posts. */
public class ForumMyTest extends ForumTestBase {

    /** The list of the pager's page (both pages are kept). */
    private static ListView list(ForumMyActivity a, int page) {
        // Picks the page by child index, which matches the page number only because both pages
        // stay attached.
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        return (ListView) pager.getChildAt(page).findViewById(R.id.xListView);
    }

    /**
     * Finds the panel's send button by its label.
     */
    private static View send(View panel) {
        return findText(panel, "发送");
    }

    @Test
    public void repliesToMeBadgeAndReplyFromThePanel() {
        signIn(MOBILE, PASSWORD);
        // Keeps the controller, not just the activity, so the lifecycle can be driven at the end.
        ActivityController<ForumMyActivity> c = open(ForumMyActivity.class, new Intent());
        ForumMyActivity a = c.get();
        View root = a.getWindow().getDecorView();
        // three replies by others: to my post (刘芳, 李娜) and to my comment (李娜)
        waitUntil(() -> root.findViewById(R.id.ll_tab).getVisibility() == View.VISIBLE);
        // The badge shows the number of unread replies, 3.
        assertEquals("3", text(root, R.id.tv_count));
        // Viewing the replies moves the user's replyMeSeq above 0, and that is what hides the
        // badge on the next visit.
        waitUntil(() -> Store.num(store().findFirst("forumReadMarks", "userId", U1).get("replyMeSeq"), 0) > 0);
        ListView lv = list(a, 0);
        waitUntil(() -> items(lv) == 3);
        assertEquals("物业小刘", text(row(lv, 1), R.id.tv_nick));
        // A reply to one's own comment shows that comment prefixed with 我：, and its row has no
        // reply button.
        assertEquals("我：收到，会准时参加。", text(row(lv, 3), R.id.tv_me_reply));
        assertEquals(View.GONE, row(lv, 3).findViewById(R.id.tv_post_forum).getVisibility());

        // The reply button opens the emoji panel; sending with an empty box is refused, while a
        // filled box posts a child of the replied comment and closes the panel.
        click(row(lv, 1).findViewById(R.id.tv_post_forum));
        View panel = root.findViewById(R.id.emoji_panel_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickForToast(send(panel), "请输入回复内容");
        EditText box = (EditText) ((ViewGroup) panel).getChildAt(0);
        box.setText("谢谢物业");
        clickForToast(send(panel), "回复成功");
        Map<String, Object> reply = store().findFirst("postComments", "content", "谢谢物业");
        assertEquals("c0510000-0000-4000-8000-000000000003", reply.get("parentCommentId"));
        assertEquals(View.GONE, panel.getVisibility());

        // Tapping the row itself opens the post's detail.
        lv.performItemClick(row(lv, 2), 2, 2);
        assertEquals(P2, started(a, ForumDetailActivity.class).getStringExtra("id"));

        // read: no badge on the next visit
        c.pause().resume();
        waitUntil(() -> root.findViewById(R.id.ll_tab).getVisibility() == View.GONE);
    }

    @Test
    public void myPostsWithUnreadCountsAndDelete() {
        signIn(MOBILE, PASSWORD);
        ForumMyActivity a = launch(ForumMyActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        click(findText(root.findViewById(R.id.xTablayout), "我发布的"));
        // Tapping the tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        ListView lv = list(a, 1);
        // anonymous ones too, newest first; two unread comments on the ladder post
        waitUntil(() -> items(lv) == 2);
        assertEquals("匿名用户", text(row(lv, 1), R.id.tv_nick));
        assertEquals("2", text(row(lv, 2), R.id.tv_unread));
        // Own posts carry a delete entry; confirming marks P4 deleted in the store and drops it
        // from the list.
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.ll_delete).getVisibility());
        click(row(lv, 1).findViewById(R.id.ll_delete));
        confirm();
        waitUntil(() -> items(lv) == 1);
        assertTrue(Store.bool(store().byId("posts", P4).get("deleted")));
    }
}
