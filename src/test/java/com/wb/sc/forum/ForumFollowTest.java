/*
 * Exercises the followed-users and blocked-users lists, which are one activity chosen by the
 * "type" extra: 0 for follows and 1 for blocks. The helpers find a row by its display name, tap
 * its cancel button, read the confirmation question and confirm it. The store is then checked to
 * see that the relationship record for that target user is gone.
 */
package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.forum.follow.ForumMyFollowActivity;
import com.wb.sc.widget.indexablerv.IndexableLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Followed and blocked users. */
public class ForumFollowTest extends ForumTestBase {

    /**
     * Waits for the name to render, then climbs two parents from the name's view to its row and
     * looks up cancelBtn there; any change to the row layout's nesting breaks this lookup.
     */
    private static View cancelButtonOf(ForumMyFollowActivity a, String name) {
        waitUntil(() -> findText(a.getWindow().getDecorView(), name) != null);
        return ((View) findText(a.getWindow().getDecorView(), name).getParent().getParent()).findViewById(R.id.cancelBtn);
    }

    /** Taps the row's button and confirms; returns the question asked. */
    private static String cancelAndConfirm(ForumMyFollowActivity a, String name) {
        click(cancelButtonOf(a, name));
        Dialog d = ShadowDialog.getLatestDialog();
        String question = ((TextView) d.findViewById(R.id.tv_content_message)).getText().toString();
        // Clears toasts before confirming so that a later waitForToast sees only the result of
        // this confirm.
        ShadowToast.reset();
        click(d.findViewById(R.id.enter_tv));
        return question;
    }

    /**
     * Counts through the adapter because the list lives in IndexableLayout's own RecyclerView.
     */
    private static int rows(ForumMyFollowActivity a) {
        RecyclerView rv = ((IndexableLayout) a.findViewById(R.id.indexableLayout)).getRecyclerView();
        return rv.getAdapter().getItemCount();
    }

    /**
     * Returns the first relationship of any type whose target is this user, or null.
     */
    private static Object relation(String target) {
        return store().list("forumRelationships").stream().filter(r -> target.equals(r.get("targetUserId")))
                .findFirst().orElse(null);
    }

    @Test
    public void followedUsersAreCancelled() {
        signIn(MOBILE, PASSWORD);
        ForumMyFollowActivity a = launch(ForumMyFollowActivity.class, new Intent().putExtra("type", 0));
        assertEquals("我的关注", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));
        assertEquals("取消关注", ((TextView) cancelButtonOf(a, "物业小刘")).getText().toString());
        assertEquals("你是否取消关注娜娜？", cancelAndConfirm(a, "娜娜"));
        waitUntil(() -> findText(a.getWindow().getDecorView(), "娜娜") == null);
        assertNull(relation(U2));

        // already gone on the server: the error toast, the row stays
        store().list("forumRelationships").removeIf(r -> U4.equals(r.get("targetUserId")));
        // The record was removed behind the screen, so the server's cancel fails and the row must
        // stay.
        cancelAndConfirm(a, "物业小刘");
        waitForToast("取消失败");
        assertNotNull(findText(a.getWindow().getDecorView(), "物业小刘"));
    }

    @Test
    public void blockedUsersAreCancelled() {
        signIn(MOBILE, PASSWORD);
        ForumMyFollowActivity a = launch(ForumMyFollowActivity.class, new Intent().putExtra("type", 1));
        assertEquals("屏蔽的人", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));
        assertEquals("你是否取消屏蔽强子？", cancelAndConfirm(a, "强子"));
        // Only one blocked user is seeded, so the list is empty after the cancel.
        waitUntil(() -> rows(a) == 0);
        assertNull(relation(U3));
    }
}
