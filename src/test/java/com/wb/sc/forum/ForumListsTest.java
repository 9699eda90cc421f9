/*
 * Covers forwarding a post into a chosen community, one user's post list with its follow, block,
 * chat and profile actions, and a tag's post list. Results are checked against records in the
 * server store. Several tests change the store before signing in or launching so that the screen
 * loads the altered data.
 */
package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.activity.forum.ForumFilterTagActivity;
import com.wb.sc.activity.forum.ForumForwardActivity;
import com.wb.sc.activity.forum.ForumListByFollowActivity;
import com.wb.sc.activity.forum.ForumMyActivity;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.im.ui.UserProfileActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

import standin.server.Store;

/** Forwarding, one user's posts with follow and block, a tag's posts. */
public class ForumListsTest extends ForumTestBase {
    /**
     * The forward test makes the signed-in user a member of C2, so C2 appears as a second
     * community choice.
     */
    static final String C1 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01";
    static final String C2 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a02";

    /**
     * Launches the per-user list with the user id, community C1 and the user's imUserName; the
     * user record must exist, since that name is read straight from it.
     */
    private static ForumListByFollowActivity userPosts(String uid) {
        Map<String, Object> u = store().userById(uid);
        return launch(ForumListByFollowActivity.class, new Intent().putExtra("username", uid)
                .putExtra("communityId", C1).putExtra("imUserName", Store.str(u.get("imUserName"))));
    }

    @Test
    public void forwardGoesToTheChosenCommunityAndShowsInMyPosts() {
        // Membership in C2 gives the community picker a second entry, which pick(1) chooses.
        store().insert("communityMembers", Store.record("userId", U1, "communityId", C2));
        signIn(MOBILE, PASSWORD);
        // a forward of a forward forwards the original
        ForumForwardActivity a = launch(ForumForwardActivity.class,
                new Intent().putExtra("postId", "f0510000-0000-4000-8000-000000000005"));
        View root = a.getWindow().getDecorView();
        // Opening post ...005, itself a forward, shows the original author and content, and the
        // community starts on the first one.
        waitUntil(() -> "物业小刘".equals(text(root, R.id.tv_nick)) && "翠苑一区".equals(text(root, R.id.tv_type)));
        assertEquals("#物业通知#本周六上午9点小区消防演练，请各位业主配合。", text(root, R.id.tv_content));
        assertEquals("原文内容", text(root.findViewById(R.id.chapter_title), R.id.tv_title));
        click(a, R.id.ll_type);
        pick(1);
        assertEquals("嘉绿苑", text(root, R.id.tv_type));
        // Toggling the publish way makes the forward anonymous, as the stored record shows below.
        click(a, R.id.ll_publish_way);
        type(a, R.id.et_input, "注意防火");
        // The counter shows typed characters against a limit of 1000; 注意防火 is 4 characters.
        assertEquals("4/1000", text(root, R.id.tv_char_number));
        click(a, R.id.btnTopRight);
        waitUntil(a::isFinishing);
        Map<String, Object> post = store().findFirst("posts", "content", "注意防火");
        // forwardTargetId is the original P1, not the forward that was opened.
        assertEquals(P1, post.get("forwardTargetId"));
        assertEquals(C2, post.get("communityId"));
        assertTrue(Store.bool(post.get("anonymous")));

        // my own list (anonymous posts included), the forward first; no follow or block buttons
        ForumListByFollowActivity mine = userPosts(U1);
        ListView lv = (ListView) mine.findViewById(R.id.xListView);
        // Three items: the new forward plus the user's two earlier posts, the anonymous one
        // included.
        waitUntil(() -> items(lv) == 3);
        assertEquals(View.VISIBLE, row(lv, 2).findViewById(R.id.ll_forward).getVisibility());
        assertEquals("物业小刘", text(row(lv, 2), R.id.tv_forward_name));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_follow).getVisibility());

        // posting closed for the user: 创建失败
        store().userById(U1).put("enablePost", false);
        ForumForwardActivity again = launch(ForumForwardActivity.class, new Intent().putExtra("postId", P2));
        waitUntil(() -> "翠苑一区".equals(text(again.getWindow().getDecorView(), R.id.tv_type)));
        // The server refuses the forward because the user's enablePost is false.
        clickForToast(again.findViewById(R.id.btnTopRight), "创建失败");
    }

    @Test
    public void userPostsFollowBlockChatAndNoPostsOfMyOwn() {
        signIn(MOBILE, PASSWORD);
        ForumListByFollowActivity a = userPosts(U2);
        View root = a.getWindow().getDecorView();
        ListView lv = (ListView) a.findViewById(R.id.xListView);
        waitUntil(() -> items(lv) == 2 && "娜娜".equals(text(root, R.id.tv_name)));
        // U2 starts out followed, so the first tap unfollows.
        assertEquals("已关注", text(root, R.id.tv_follow));
        click(a.findViewById(R.id.ll_follow));
        waitUntil(() -> "关注".equals(text(root, R.id.tv_follow)));
        click(a.findViewById(R.id.ll_ban));
        waitUntil(() -> "已屏蔽".equals(text(root, R.id.tv_ban)));
        // Blocking stores a relationship of type 2 for the target user.
        assertEquals(2, Store.num(store().findFirst("forumRelationships", "targetUserId", U2).get("type"), 0));
        click(a.findViewById(R.id.ll_ban));
        waitUntil(() -> "屏蔽".equals(text(root, R.id.tv_ban)));
        // Unblocking deletes that record, and since the unfollow already removed the follow
        // record, no relationship with U2 is left.
        assertEquals(null, store().findFirst("forumRelationships", "targetUserId", U2));

        click(a.findViewById(R.id.ll_chat));
        // Chat and profile both address the user by the IM name, which is the user id prefixed
        // with "FWE-Android-".
        assertEquals("FWE-Android-" + U2, started(a, ChatActivity.class).getStringExtra("userId"));
        rearm(a);
        click(a.findViewById(R.id.ll_add));
        assertEquals("FWE-Android-" + U2, started(a, UserProfileActivity.class).getStringExtra("username"));
        rearm(a);
        // Clicking position 3 opens that post's detail with its id as the "id" extra.
        lv.performItemClick(row(lv, 3), 3, 3);
        assertEquals("f0510000-0000-4000-8000-000000000003", started(a, ForumDetailActivity.class).getStringExtra("id"));

        // no posts of my own yet
        store().list("posts").removeIf(p -> U1.equals(p.get("submitterUserId")));
        ForumListByFollowActivity mine = userPosts(U1);
        // the posts' answer has come (the list shows when it was refreshed), and nothing broke
        waitUntil(() -> findText(mine.getWindow().getDecorView(), "上次更新时间：刚刚") != null);
        assertEquals(0, items((ListView) mine.findViewById(R.id.xListView)));
    }

    @Test
    public void tagListShowsTheCommunitysPostsWithTheTag() {
        signIn(MOBILE, PASSWORD);
        ForumFilterTagActivity a = launch(ForumFilterTagActivity.class, new Intent()
                .putExtra("tag", "f7a90000-0000-4000-8000-000000000002").putExtra("title", "邻里互助"));
        ListView lv = (ListView) a.findViewById(R.id.xListView);
        // 王强's post with that tag is in another community
        waitUntil(() -> items(lv) == 1);
        // The title wraps the tag name in # marks.
        assertEquals("#邻里互助#", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));
        assertEquals("阿伟", text(row(lv, 1), R.id.tv_nick));
        // P2 has two likes, the same count its detail screen shows.
        assertEquals("2", text(row(lv, 1), R.id.tv_like));
        lv.performItemClick(row(lv, 1), 1, 1);
        assertEquals(P2, started(a, ForumDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aForwardOfAnAnonymousPostDoesNotNameItsAuthor() {
        // 李娜's post, had it been anonymous, forwarded by me with a tag
        store().byId("posts", P3).put("anonymous", true);
        String tag = "f7a90000-0000-4000-8000-000000000002";
        // Inserts a tagged forward of P3 in C1 straight into the store, so it appears in the
        // user's list, in the tag list and under my posts.
        Object forward = store().insert("posts", Store.record("communityId", C1, "submitterUserId", U1, "content", "看看",
                "anonymous", false, "imagePaths", new ArrayList<Object>(), "mediaType", 1, "forwardTargetId", P3,
                "tagId", tag, "createTime", Store.now())).get("id");
        signIn(MOBILE, PASSWORD);
        ListView byUser = (ListView) userPosts(U1).findViewById(R.id.xListView);
        // Three items: the user's two posts plus this forward.
        waitUntil(() -> items(byUser) == 3);
        assertEquals("匿名用户", text(row(byUser, 2), R.id.tv_forward_name));
        ListView byTag = (ListView) launch(ForumFilterTagActivity.class, new Intent().putExtra("tag", tag)
                .putExtra("title", "邻里互助")).findViewById(R.id.xListView);
        // Two items for the tag: P2 and the forward.
        waitUntil(() -> items(byTag) == 2);
        assertEquals("匿名用户", text(row(byTag, 1), R.id.tv_forward_name));
        ForumMyActivity my = launch(ForumMyActivity.class, new Intent());
        click(findText(my.findViewById(R.id.xTablayout), "我发布的"));
        // Both pager pages stay attached, so page 1 is child index 1.
        ListView mine = (ListView) ((ViewPager) my.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.xListView);
        waitUntil(() -> items(mine) == 3);
        assertEquals("匿名用户", text(row(mine, 1), R.id.tv_forward_name));
        View detail = launch(ForumDetailActivity.class, new Intent().putExtra("id", Store.str(forward)))
                .getWindow().getDecorView();
        // Waits for the forward name to fill, so that an empty, not-yet-loaded label is not taken
        // as the answer.
        waitUntil(() -> !text(detail, R.id.tv_forward_name).isEmpty());
        assertEquals("匿名用户", text(detail, R.id.tv_forward_name));
    }
}
