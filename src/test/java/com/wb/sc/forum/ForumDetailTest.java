/*
 * Drives the post detail screen under Robolectric, checking both the rendered views and the
 * records in store(), so each action is confirmed on the server side as well as on screen. Each
 * test signs in, opens a post by id and waits for the comment tab to render before it reads any
 * view. The open, send and comments helpers are shared by the tests: open blocks until post data
 * has arrived, send submits through the input's editor action, and comments counts the stored
 * comment records for a post.
 */
package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.wb.sc.R;
import com.wb.sc.activity.MediaPlayerActivity;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.activity.forum.ForumFilterTagActivity;
import com.wb.sc.activity.forum.ForumForwardActivity;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.widget.vodplayerview.widget.AliyunVodPlayerView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.server.Store;

/** The post detail: comments, replies, likes, deleting. */
public class ForumDetailTest extends ForumTestBase {

    /**
     * Passes the post id as the "id" extra and returns only once the first tab reads "评论  "
     * followed by a count, which means the post's data has arrived; reading views earlier would
     * race the detail request.
     */
    private static ForumDetailActivity open(String id) {
        ForumDetailActivity a = launch(ForumDetailActivity.class,
                new Intent().putExtra("id", id));
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_tab_1).startsWith("评论  "));
        return a;
    }

    /**
     * Fires IME_ACTION_SEND on the input directly, so the activity's editor-action handling
     * submits the comment without a send button or a soft keyboard.
     */
    private static void send(ForumDetailActivity a, String comment) {
        EditText input = (EditText) a.findViewById(R.id.etInput);
        input.setText(comment);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Counts every comment record with this postId, replies included; the count check after the
     * delete below depends on that.
     */
    private static long comments(String postId) {
        return store().findAll("postComments", "postId", postId).size();
    }

    @Test
    public void commentsAreShownSentRepliedAndDeleted() {
        signIn(MOBILE, PASSWORD);
        // P2 is the signed-in user's own post, so its top-right delete button is visible, unlike
        // on P1 in a later test.
        ForumDetailActivity a = open(P2);
        View root = a.getWindow().getDecorView();
        ListView lv = (ListView) a.findViewById(R.id.xListView);
        assertEquals("评论  3", text(root, R.id.tv_tab_1));
        assertEquals("点赞  2", text(root, R.id.tv_tab_2));
        assertEquals("#邻里互助#谁家有梯子可以借用一下？", text(root, R.id.tv_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnTopRight).getVisibility());
        // my own post: its unread comments are reset
        waitUntil(() -> store().byId("posts", P2).get("readSeq") != null);
        // newest top-level comment first, each with its replies
        waitUntil(() -> items(lv) == 2);
        assertEquals("物业小刘", text(row(lv, 3), R.id.tv_nick));
        ViewGroup replies = (ViewGroup) row(lv, 4).findViewById(R.id.ll_child_comment);
        assertEquals("阿伟 回复 娜娜：太感谢了！", ((TextView) replies.getChildAt(0)).getText().toString());

        // A comment made only of a space counts as empty: it is refused with a toast and nothing
        // is stored.
        send(a, " ");
        waitForToast("请输入评论内容");
        send(a, "已经借到了");
        waitForToast("评论成功");
        // The tab moves from 3 to 4 only after the list is reloaded with the new comment.
        waitUntil(() -> "评论  4".equals(text(root, R.id.tv_tab_1)));
        assertEquals(4, comments(P2));

        // reply to 物业小刘's comment
        waitUntil(() -> items(lv) == 3);
        // The reply button on a comment row opens a dialog whose etName field holds the reply; its
        // 确定 button sends it with the tapped comment as the parent.
        click(row(lv, 4).findViewById(R.id.tv_post_forum));
        ((EditText) root.findViewById(R.id.etName)).setText("好的，谢谢");
        clickForToast(findText(root, "确定"), "回复成功");
        Map<String, Object> reply = store().findFirst("postComments", "content", "好的，谢谢");
        assertEquals("c0510000-0000-4000-8000-000000000003", reply.get("parentCommentId"));

        // delete my own comment after confirming
        waitUntil(() -> "已经借到了".equals(text(row(lv, 3), R.id.tv_content)));
        // Tapping the container of one's own comment offers deletion, and confirm() accepts the
        // dialog.
        click(row(lv, 3).findViewById(R.id.rl_container));
        confirm();
        // Worked count: 3 seeded + 1 sent + 1 reply = 5, and deleting the sent comment leaves 4,
        // so the reply to the other comment must survive, which the next line checks.
        waitUntil(() -> comments(P2) == 4);
        assertNotNull(store().findFirst("postComments", "content", "好的，谢谢"));
    }

    @Test
    public void commentPagesFollowAllRowsAndClosedComments() {
        // 9 older top-level comments: page 1 holds 刘芳's, 李娜's with its reply, and 7 of them
        for (int i = 0; i < 9; i++) {
            store().insert("postComments", Store.record("postId", P2, "commentatorUserId", U4,
                    "content", "旧评论" + i, "createTime", "2024-01-01 08:0" + i + ":00", "seq", 100 + i));
        }
        signIn(MOBILE, PASSWORD);
        ForumDetailActivity a = open(P2);
        ListView lv = (ListView) a.findViewById(R.id.xListView);
        // A page holds ten rows counting replies, but a reply shows inside its parent's item, so
        // the first page shows nine items.
        waitUntil(() -> items(lv) == 9);
        // Calls the load-more callback directly instead of scrolling the list.
        a.onLoadMore();
        waitUntil(() -> items(lv) >= 11);
        // Worked count: the second page adds the last two older comments, 9 + 2 = 11; the wait
        // uses >= so that an overshoot fails this equality instead of timing out.
        assertEquals(11, items(lv));

        // comments closed in the post's community: the server refuses, the input is locked
        store().community("c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01").put("disableComment", true);
        send(a, "还有人吗");
        waitForToast("评论已关闭");
        // On that refusal the input takes the same message as its hint and is disabled.
        assertEquals("评论已关闭", ((EditText) a.findViewById(R.id.etInput)).getHint().toString());
        assertTrue(!a.findViewById(R.id.etInput).isEnabled());
    }

    @Test
    public void likesProfileTagShareAndDeletePost() {
        signIn(MOBILE, PASSWORD);
        ForumDetailActivity a = open(P1);
        View root = a.getWindow().getDecorView();
        ListView lv = (ListView) a.findViewById(R.id.xListView);
        // P1 belongs to another user, so the delete button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btnTopRight).getVisibility());
        assertEquals("物业", text(root, R.id.tv_tag));
        // Liking raises the count to 2, and the likes tab then lists the likers.
        click(a, R.id.iv_like);
        waitUntil(() -> "点赞  2".equals(text(root, R.id.tv_tab_2)));
        click(root.findViewById(R.id.ll_zan));
        waitUntil(() -> items(lv) == 2 && "阿伟".equals(text(row(lv, 3), R.id.tv_nick)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.iv_like);
        // Unliking drops the count back to 1 and removes the liker's row.
        waitUntil(() -> "点赞  1".equals(text(root, R.id.tv_tab_2)) && items(lv) == 1);

        click(root.findViewById(R.id.ivHead));
        // Profile and chat screens get the user id prefixed with "FWE-Android-" as the IM user
        // name.
        assertEquals("FWE-Android-" + U4, started(a, UserProfileActivity.class).getStringExtra("username"));
        rearm(a);
        TextView content = (TextView) root.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(content);
        Intent toTag = started(a, ForumFilterTagActivity.class);
        assertEquals("物业通知", toTag.getStringExtra("title"));

        // WeChat goes to the share stand-in and closes the sheet; the in-app entry forwards the post
        click(a, R.id.iv_share);
        Dialog shareSheet = ShadowDialog.getLatestDialog();
        click(shareSheet.findViewById(R.id.ll_share_wetchat));
        // The share sheet closes once the first entry is tapped.
        assertFalse(shareSheet.isShowing());
        rearm(a);
        click(a, R.id.iv_share);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.ll_share_app));
        // The in-app entry hands the post id to the forward screen as "postId".
        assertEquals(P1, started(a, ForumForwardActivity.class).getStringExtra("postId"));

        // a video post's cover plays the video
        ForumDetailActivity video = open(P3);
        // A video post shows a play overlay, and its first grid cell opens the player with the
        // video id as "vid".
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        click(((ViewGroup) video.findViewById(R.id.nineGrid)).getChildAt(0));
        Intent toPlayer = started(video, MediaPlayerActivity.class);
        assertEquals("seed-video-bike", toPlayer.getStringExtra("vid"));
        // Launching the player from the captured intent and waiting for Started checks that the
        // passed vid can actually be played.
        AliyunVodPlayerView player = launch(MediaPlayerActivity.class, toPlayer).findViewById(R.id.activity_media_player);
        waitUntil(() -> player.getPlayerState() == PlayerState.Started);

        // delete my anonymous post: gone on the server, screen closed; already gone: 删除失败
        ForumDetailActivity mine = open(P4);
        // P4 is the signed-in user's anonymous post, and it shows the anonymous name even to its
        // author.
        assertEquals("匿名用户", text(mine.getWindow().getDecorView(), R.id.tv_nick));
        click(mine, R.id.btnTopRight);
        confirm();
        waitUntil(mine::isFinishing);
        // Deleting sets a "deleted" flag on the post record rather than removing it.
        assertTrue(Store.bool(store().byId("posts", P4).get("deleted")));
        ForumDetailActivity other = open(P2);
        // Marking P2 deleted behind the open screen makes the server refuse the delete.
        store().byId("posts", P2).put("deleted", true);
        click(other, R.id.btnTopRight);
        // Clears earlier toasts so that only this delete's result can satisfy the wait below.
        ShadowToast.reset();
        confirm();
        waitForToast("删除失败");
    }

    @Test
    public void shareBeforeThePostHasLoadedDoesNothing() {
        // P2 is deleted before launch, so the detail request never fills in the post.
        store().byId("posts", P2).put("deleted", true);
        signIn(MOBILE, PASSWORD);
        ForumDetailActivity a = launch(ForumDetailActivity.class, new Intent().putExtra("id", P2));
        // Waits for OkHttp to have no running calls, because a deleted post leaves no view change
        // to wait for.
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        click(a, R.id.iv_share);
        // Tapping share with no post data loaded must neither crash nor close the screen.
        assertFalse(a.isFinishing());
    }
}
