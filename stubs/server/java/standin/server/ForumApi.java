/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Forum area (seed: seed-forum.json): posts, comments, likes, forwards, tags, follows and blocks, the
 * activity ranking, the referral install statistics. Pictures go through OrdersApi's batchFiles.
 *
 *   GET    /api/v1/posts/{id}                         -> the post (ForumDetailBean); 404 for a deleted one
 *   GET    /api/v1/posts/{id}/comments?limit&offset   -> {total, items}: each top-level comment (newest first)
 *                                                        followed by its replies (oldest first); total counts all
 *   POST   /api/v1/posts/{id}/comments {content[, parentCommentId]} -> the comment; 403 forum.comment.disabled
 *   GET    /api/v1/posts/{id}/likes?limit&offset      -> {total, items[{likeUser, createTime}]}, newest first
 *   POST   /api/v1/posts/{id}/like | /cancelLike      -> {}
 *   POST   /api/v1/posts/{id}/resetUnreadComment      -> {} (the submitter has read the post's comments)
 *   POST   /api/v1/posts/{id}/forward {communityId, userId, anonymous, content} -> the new post (forwarding a
 *                                                        forward forwards its original)
 *   DELETE /api/v1/posts/{id}                         -> {}; 403 unless the submitter's
 *   DELETE /api/v1/postComments/{id}                  -> {} (with its replies); 403 unless the commentator's
 *   GET    /api/v1/forum/tags                         -> {items[{id, name}]}
 *   POST   /api/v1/communities/{cid}/posts {content, tagId, anonymous, imagePaths[], mediaType, videoId}
 *                                                     -> the post; 403 forum.post.disabled
 *   GET    /api/v1/communities/{cid}/posts?limit&offset&sortedTime[&tagId] -> ForumBean page of the
 *                                                        community's posts (newest first, none by users the
 *                                                        caller blocked, none newer than sortedTime)
 *   GET    /api/v1/users/{uid}/posts/submit?limit&offset -> the user's posts (anonymous ones only to himself)
 *   GET    /api/v1/users/{uid}/posts/replyMe?limit&offset -> comments on the caller's posts and replies to his
 *                                                        comments by others, newest first
 *   GET    /api/v1/users/{uid}/newCommentsCount[?onlyReplyMe=true] -> {count} unread
 *   POST   /api/v1/users/{uid}/resetUnreadReplyMeComment -> {}
 *   GET    /api/v1/users/{uid}/withCurrentUserRelationship -> {type (1 follow, 2 block, 0), targetUser}
 *   POST   /api/v1/users/{uid}/follow | /ban {targetUserId, communityId}     -> {}
 *   POST   /api/v1/users/{uid}/cancelFollow | /cancelBan {targetUserId}      -> {}; 404 when there is none
 *   GET    /api/v1/users/{uid}/forumUserRelationships?type=1|2&limit&offset -> [{targetUserId, showName,
 *                                                        communityAddress, targetUser}]
 *   GET    /api/v1/statistics/users/activeDegrees?limit&offset -> {score, ranking, rankingList[{user, score}]}:
 *                                                        seeded points + 3 a post + 1 a comment
 *   POST   /api/v1/statistics/users/{uid}/referralInstallation {startTime, endTime, statDirectReferral,
 *          statAllReferral, groupByMonth, groupByDay} -> {totalVolume, items[{day|month, volume}]}
 *
 * Collections: posts {communityId, submitterUserId, content, tagId, anonymous, imagePaths, mediaType,
 * videoId, forwardTargetId, createTime, deleted, readSeq}, postComments {postId, parentCommentId,
 * commentatorUserId, content, createTime, seq}, postLikes {postId, userId, createTime}, forumTags,
 * forumRelationships {userId, targetUserId, type, communityId},
 * forumReadMarks {userId, replyMeSeq}, activeDegrees {userId, score}, referralInstallations {userId,
 * referrerUserId, installTime (seeded as daysAgo)}.
 */
package standin.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ForumApi implements Api {

    private static final String P = "/api/v1/posts/{id}";
    private static final String U = "/api/v1/users/{uid}";

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-forum.json");
        for (String name : new String[]{"postLikes", "forumRelationships", "activeDegrees",
                "referralInstallations"}) {
            for (Map<String, Object> r : store.list(name)) {
                if (r.get("id") == null) {
                    r.put("id", store.newId());
                }
            }
        }
        for (Map<String, Object> c : store.list("postComments")) {
            c.put("seq", store.next("commentSeq"));
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Map<String, Object> r : store.list("referralInstallations")) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -(int) Store.num(r.remove("daysAgo"), 0));
            r.put("installTime", day.format(cal.getTime()));
        }
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", P)) {
            ex.ok(postJson(ex, livePost(ex, ex.pathVar("id")), true));
        } else if (ex.matches("GET", P + "/comments")) {
            comments(ex);
        } else if (ex.matches("POST", P + "/comments")) {
            addComment(ex);
        } else if (ex.matches("GET", P + "/likes")) {
            likes(ex);
        } else if (ex.matches("POST", P + "/like")) {
            like(ex, true);
        } else if (ex.matches("POST", P + "/cancelLike")) {
            like(ex, false);
        } else if (ex.matches("POST", P + "/resetUnreadComment")) {
            Map<String, Object> post = ownPost(ex);
            post.put("readSeq", maxSeq(ex.store()));
        } else if (ex.matches("POST", P + "/forward")) {
            forward(ex);
        } else if (ex.matches("DELETE", P)) {
            ownPost(ex).put("deleted", true);
        } else if (ex.matches("DELETE", "/api/v1/postComments/{id}")) {
            deleteComment(ex);
        } else if (ex.matches("GET", "/api/v1/forum/tags")) {
            ex.requireUser();
            ex.ok(Store.record("items", copies(ex.store().list("forumTags"))));
        } else if (ex.matches("POST", "/api/v1/communities/{cid}/posts")) {
            createPost(ex);
        } else if (ex.matches("GET", "/api/v1/communities/{cid}/posts")) {
            communityPosts(ex);
        } else if (ex.matches("GET", U + "/posts/submit")) {
            submitted(ex);
        } else if (ex.matches("GET", U + "/posts/replyMe")) {
            ex.requireOwner();
            ex.ok(ex.page(replyMe(ex, ex.requireUserId())));
        } else if (ex.matches("GET", U + "/newCommentsCount")) {
            newCommentsCount(ex);
        } else if (ex.matches("POST", U + "/resetUnreadReplyMeComment")) {
            readMark(ex.store(), Store.str(ex.requireOwner().get("id"))).put("replyMeSeq", maxSeq(ex.store()));
        } else if (ex.matches("GET", U + "/withCurrentUserRelationship")) {
            relationship(ex);
        } else if (ex.matches("POST", U + "/follow")) {
            relate(ex, 1);
        } else if (ex.matches("POST", U + "/ban")) {
            relate(ex, 2);
        } else if (ex.matches("POST", U + "/cancelFollow")) {
            unrelate(ex, 1);
        } else if (ex.matches("POST", U + "/cancelBan")) {
            unrelate(ex, 2);
        } else if (ex.matches("GET", U + "/forumUserRelationships")) {
            relationships(ex);
        } else if (ex.matches("GET", "/api/v1/statistics/users/activeDegrees")) {
            ranking(ex);
        } else if (ex.matches("POST", "/api/v1/statistics/users/{uid}/referralInstallation")) {
            installs(ex);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> livePost(Exchange ex, String id) {
        ex.requireUser();
        Map<String, Object> post = ex.store().byId("posts", id);
        if (post == null || Store.bool(post.get("deleted"))) {
            throw ApiException.notFound("forum.post.notFound", "帖子不存在或已删除");
        }
        return post;
    }

    private static Map<String, Object> ownPost(Exchange ex) {
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        if (!Store.same(post.get("submitterUserId"), ex.requireUserId())) {
            throw ApiException.forbidden("operation.forbidden", "只能操作自己的帖子");
        }
        return post;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : records) {
            out.add(Store.publicCopy(r));
        }
        return out;
    }

    private static void newestFirst(List<Map<String, Object>> list) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.str(b.get("createTime")).compareTo(Store.str(a.get("createTime")));
            }
        });
    }

    /** "yyyy-MM-dd HH:mm", the form the app's TimeCalc reads. */
    private static String minutes(Object time) {
        String t = Store.str(time);
        return t == null || t.length() < 16 ? t : t.substring(0, 16);
    }

    private static boolean flag(Map<String, Object> user, String name) {
        return user.get(name) == null || Store.bool(user.get(name));
    }

    private static long maxSeq(Store store) {
        long max = 0;
        for (Map<String, Object> c : store.list("postComments")) {
            max = Math.max(max, Store.num(c.get("seq"), 0));
        }
        return max;
    }

    private static Map<String, Object> readMark(Store store, String uid) {
        Map<String, Object> mark = store.findFirst("forumReadMarks", "userId", uid);
        return mark != null ? mark : store.insert("forumReadMarks", Store.record("userId", uid, "replyMeSeq", 0));
    }

    private static String showName(Map<String, Object> user) {
        for (String f : new String[]{"nickName", "name", "realName", "mobile"}) {
            String v = Store.str(user.get(f));
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** The user as the forum shows him (submitter, commentator, likeUser, targetUser). */
    private static Map<String, Object> userBrief(Exchange ex, String uid) {
        Map<String, Object> u = ex.store().userById(uid);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("id", uid);
        if (u != null) {
            for (String f : new String[]{"name", "nickName", "realName", "mobile", "label", "sex", "imUserName",
                    "communityId", "tag"}) {
                out.put(f, u.get(f));
            }
            out.put("absoluteLogoPath", ex.absoluteUrl(Store.str(u.get("logoPath"))));
        }
        return out;
    }

    private static Map<String, Object> tagJson(Store store, Object tagId) {
        Map<String, Object> tag = tagId == null ? null : store.byId("forumTags", Store.str(tagId));
        return tag == null ? null : Store.publicCopy(tag);
    }

    private static List<String> absolute(Exchange ex, Object paths) {
        List<String> out = new ArrayList<String>();
        if (paths instanceof List) {
            for (Object p : (List<?>) paths) {
                out.add(ex.absoluteUrl(Store.str(p)));
            }
        }
        return out;
    }

    private static int unreadComments(Store store, Map<String, Object> post) {
        int n = 0;
        for (Map<String, Object> c : store.findAll("postComments", "postId", post.get("id"))) {
            if (Store.num(c.get("seq"), 0) > Store.num(post.get("readSeq"), 0)
                    && !Store.same(c.get("commentatorUserId"), post.get("submitterUserId"))) {
                n++;
            }
        }
        return n;
    }

    /** The post as ForumDetailBean / ForumBean.Item, seen by the caller; withTarget adds forwardTarget. */
    private static Map<String, Object> postJson(Exchange ex, Map<String, Object> post, boolean withTarget) {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        String id = Store.str(post.get("id"));
        Map<String, Object> community = store.community(Store.str(post.get("communityId")));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("id", id);
        out.put("communityId", post.get("communityId"));
        out.put("communityAddress", community == null ? "" : community.get("address"));
        out.put("submitterCommunityName", community == null ? "" : community.get("name"));
        out.put("content", post.get("content"));
        out.put("tagId", post.get("tagId"));
        out.put("tag", tagJson(store, post.get("tagId")));
        out.put("anonymous", Store.bool(post.get("anonymous")));
        out.put("submitterUserId", post.get("submitterUserId"));
        out.put("submitter", userBrief(ex, Store.str(post.get("submitterUserId"))));
        out.put("createTime", minutes(post.get("createTime")));
        out.put("submitTime", minutes(post.get("createTime")));
        out.put("mediaType", Store.num(post.get("mediaType"), 1));
        out.put("videoId", post.get("videoId"));
        out.put("imagePaths", post.get("imagePaths") == null ? new ArrayList<Object>() : post.get("imagePaths"));
        out.put("absoluteImagePath", absolute(ex, post.get("imagePaths")));
        List<Map<String, Object>> likes = store.findAll("postLikes", "postId", id);
        boolean liked = false;
        for (Map<String, Object> l : likes) {
            liked |= Store.same(l.get("userId"), me.get("id"));
        }
        out.put("liked", liked);
        out.put("likeCount", likes.size());
        out.put("commentCount", store.findAll("postComments", "postId", id).size());
        boolean mine = Store.same(post.get("submitterUserId"), me.get("id"));
        out.put("unreadCommentCount", mine ? unreadComments(store, post) : 0);
        out.put("shareLink", ex.absoluteUrl("/share/posts/" + id));
        out.put("enableComment", flag(me, "enableComment")
                && (community == null || !Store.bool(community.get("disableComment"))));
        Object targetId = post.get("forwardTargetId");
        out.put("forward", targetId != null);
        if (withTarget && targetId != null) {
            Map<String, Object> target = store.byId("posts", Store.str(targetId));
            out.put("forwardTarget", target == null ? null : postJson(ex, target, false));
        }
        return out;
    }

    static List<Map<String, Object>> postsJson(Exchange ex, List<Map<String, Object>> posts) {
        newestFirst(posts);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : posts) {
            if (!Store.bool(p.get("deleted"))) {
                out.add(postJson(ex, p, true));
            }
        }
        return out;
    }

    private static Map<String, Object> commentJson(Exchange ex, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("id", c.get("id"));
        out.put("postId", c.get("postId"));
        out.put("parentCommentId", c.get("parentCommentId"));
        out.put("content", c.get("content"));
        out.put("createTime", minutes(c.get("createTime")));
        out.put("commentatorUserId", c.get("commentatorUserId"));
        out.put("commentator", userBrief(ex, Store.str(c.get("commentatorUserId"))));
        return out;
    }

    // ------------------------------------------------------------------ posts, comments, likes

    /** The top-level comment a reply belongs to. */
    private static Map<String, Object> root(Store store, Map<String, Object> c) {
        Map<String, Object> cur = c;
        for (int i = 0; i < 100 && cur.get("parentCommentId") != null; i++) {
            Map<String, Object> parent = store.byId("postComments", Store.str(cur.get("parentCommentId")));
            if (parent == null) {
                break;
            }
            cur = parent;
        }
        return cur;
    }

    private void comments(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        List<Map<String, Object>> all = store.findAll("postComments", "postId", post.get("id"));
        List<Map<String, Object>> tops = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : all) {
            if (c.get("parentCommentId") == null) {
                tops.add(c);
            }
        }
        newestFirst(tops);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> top : tops) {
            rows.add(commentJson(ex, top));
            for (Map<String, Object> c : all) {
                if (c != top && root(store, c) == top) {
                    rows.add(commentJson(ex, c));
                }
            }
        }
        ex.ok(ex.page(rows));
    }

    private void addComment(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        Map<String, Object> community = store.community(Store.str(post.get("communityId")));
        if (!flag(me, "enableComment") || (community != null && Store.bool(community.get("disableComment")))) {
            throw ApiException.forbidden("forum.comment.disabled", "评论已关闭");
        }
        String content = ex.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiException.badRequest("parameter.required", "请输入评论内容");
        }
        String parentId = ex.param("parentCommentId");
        if (parentId != null && parentId.isEmpty()) {
            parentId = null;
        }
        if (parentId != null) {
            Map<String, Object> parent = store.byId("postComments", parentId);
            if (parent == null || !Store.same(parent.get("postId"), post.get("id"))) {
                throw ApiException.notFound("forum.comment.notFound", "评论不存在或已删除");
            }
        }
        Map<String, Object> c = store.insert("postComments", Store.record("postId", post.get("id"),
                "parentCommentId", parentId, "commentatorUserId", me.get("id"), "content", content,
                "createTime", Store.now(), "seq", store.next("commentSeq")));
        ex.ok(commentJson(ex, c));
    }

    private void deleteComment(Exchange ex) throws IOException {
        Store store = ex.store();
        String uid = ex.requireUserId();
        Map<String, Object> c = store.byId("postComments", ex.pathVar("id"));
        if (c == null) {
            throw ApiException.notFound("forum.comment.notFound", "评论不存在或已删除");
        }
        if (!Store.same(c.get("commentatorUserId"), uid)) {
            throw ApiException.forbidden("operation.forbidden", "只能删除自己的评论");
        }
        for (Map<String, Object> other : new ArrayList<Map<String, Object>>(store.list("postComments"))) {
            if (other != c && root(store, other) == c) {
                store.delete("postComments", Store.str(other.get("id")));
            }
        }
        store.delete("postComments", Store.str(c.get("id")));
    }

    private void likes(Exchange ex) throws IOException {
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        List<Map<String, Object>> likes = ex.store().findAll("postLikes", "postId", post.get("id"));
        newestFirst(likes);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : likes) {
            items.add(Store.record("likeUser", userBrief(ex, Store.str(l.get("userId"))),
                    "createTime", minutes(l.get("createTime"))));
        }
        ex.ok(ex.page(items));
    }

    private void like(Exchange ex, boolean on) throws IOException {
        Store store = ex.store();
        String uid = ex.requireUserId();
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        Map<String, Object> found = null;
        for (Map<String, Object> l : store.findAll("postLikes", "postId", post.get("id"))) {
            if (Store.same(l.get("userId"), uid)) {
                found = l;
            }
        }
        if (on && found == null) {
            store.insert("postLikes", Store.record("postId", post.get("id"), "userId", uid,
                    "createTime", Store.now()));
        } else if (!on && found != null) {
            store.delete("postLikes", Store.str(found.get("id")));
        }
    }

    /** 403 forum.post.disabled when the user or the community may not post. */
    private static Map<String, Object> postingCommunity(Exchange ex, Map<String, Object> me, String cid) {
        Map<String, Object> community = ex.store().community(cid);
        if (community == null) {
            throw ApiException.notFound("community.notFound", "社区不存在");
        }
        if (!flag(me, "enablePost") || Store.bool(community.get("disablePost"))) {
            throw ApiException.forbidden("forum.post.disabled", "发帖功能已禁用");
        }
        return community;
    }

    private void createPost(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> community = postingCommunity(ex, me, ex.pathVar("cid"));
        Map<String, Object> body = ex.jsonObject();
        String content = Store.str(body.get("content"));
        List<?> images = body.get("imagePaths") instanceof List ? (List<?>) body.get("imagePaths")
                : new ArrayList<Object>();
        if ((content == null || content.trim().isEmpty()) && images.isEmpty()) {
            throw ApiException.badRequest("parameter.required", "请输入帖子内容");
        }
        Object tagId = body.get("tagId");
        if (tagId != null && store.byId("forumTags", Store.str(tagId)) == null) {
            throw ApiException.notFound("forum.tag.notFound", "标签不存在");
        }
        long mediaType = Store.num(body.get("mediaType"), 1);
        Object videoId = body.get("videoId");
        if (mediaType == 2 && (videoId == null || Store.str(videoId).isEmpty())) {
            throw ApiException.badRequest("parameter.required", "缺少参数 videoId");
        }
        Map<String, Object> post = store.insert("posts", Store.record("communityId", community.get("id"),
                "submitterUserId", me.get("id"), "content", content, "tagId", tagId,
                "anonymous", Store.bool(body.get("anonymous")), "imagePaths", new ArrayList<Object>(images),
                "mediaType", mediaType, "videoId", mediaType == 2 ? videoId : null, "createTime", Store.now()));
        ex.ok(postJson(ex, post, true));
    }

    private void forward(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        Map<String, Object> post = livePost(ex, ex.pathVar("id"));
        Map<String, Object> community = postingCommunity(ex, me, ex.param("communityId"));
        Object target = post.get("forwardTargetId") != null ? post.get("forwardTargetId") : post.get("id");
        Map<String, Object> created = store.insert("posts", Store.record("communityId", community.get("id"),
                "submitterUserId", me.get("id"), "content", ex.jsonObject().get("content"),
                "anonymous", Store.bool(ex.jsonObject().get("anonymous")), "imagePaths", new ArrayList<Object>(),
                "mediaType", 1, "forwardTargetId", target, "createTime", Store.now()));
        ex.ok(postJson(ex, created, true));
    }

    private void communityPosts(Exchange ex) throws IOException {
        Store store = ex.store();
        String uid = ex.requireUserId();
        String sortedTime = ex.param("sortedTime");
        if (sortedTime == null || sortedTime.isEmpty()) {
            sortedTime = Store.now();
        }
        String tagId = ex.param("tagId");
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : store.findAll("posts", "communityId", ex.pathVar("cid"))) {
            boolean blocked = false;
            for (Map<String, Object> r : store.findAll("forumRelationships", "userId", uid)) {
                blocked |= Store.num(r.get("type"), 0) == 2 && Store.same(r.get("targetUserId"), p.get("submitterUserId"));
            }
            if (!blocked && Store.str(p.get("createTime")).compareTo(sortedTime) <= 0
                    && (tagId == null || tagId.isEmpty() || Store.same(tagId, p.get("tagId")))) {
                posts.add(p);
            }
        }
        Map<String, Object> page = ex.page(postsJson(ex, posts));
        page.put("sortedTime", sortedTime);
        ex.ok(page);
    }

    private void submitted(Exchange ex) throws IOException {
        String me = ex.requireUserId();
        String uid = ex.pathVar("uid");
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : ex.store().findAll("posts", "submitterUserId", uid)) {
            if (Store.same(uid, me) || !Store.bool(p.get("anonymous"))) {
                posts.add(p);
            }
        }
        ex.ok(ex.page(postsJson(ex, posts)));
    }

    // ------------------------------------------------------------------ replies to me

    private static List<Map<String, Object>> replyMe(Exchange ex, String uid) {
        Store store = ex.store();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.list("postComments")) {
            Map<String, Object> post = store.byId("posts", Store.str(c.get("postId")));
            if (post == null || Store.bool(post.get("deleted")) || Store.same(c.get("commentatorUserId"), uid)) {
                continue;
            }
            Map<String, Object> parent = c.get("parentCommentId") == null ? null
                    : store.byId("postComments", Store.str(c.get("parentCommentId")));
            if (parent == null ? Store.same(post.get("submitterUserId"), uid)
                    : Store.same(parent.get("commentatorUserId"), uid)) {
                found.add(c);
            }
        }
        newestFirst(found);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : found) {
            Map<String, Object> post = store.byId("posts", Store.str(c.get("postId")));
            Map<String, Object> parent = c.get("parentCommentId") == null ? null
                    : store.byId("postComments", Store.str(c.get("parentCommentId")));
            items.add(Store.record("postId", post.get("id"), "postContent", post.get("content"),
                    "postTag", tagJson(store, post.get("tagId")), "comment", commentJson(ex, c),
                    "parentComment", parent == null ? null : commentJson(ex, parent), "seq", c.get("seq")));
        }
        return items;
    }

    private void newCommentsCount(Exchange ex) throws IOException {
        Store store = ex.store();
        String uid = Store.str(ex.requireOwner().get("id"));
        int count = 0;
        if ("true".equals(ex.param("onlyReplyMe"))) {
            long mark = Store.num(readMark(store, uid).get("replyMeSeq"), 0);
            for (Map<String, Object> item : replyMe(ex, uid)) {
                count += Store.num(item.get("seq"), 0) > mark ? 1 : 0;
            }
        } else {
            for (Map<String, Object> p : store.findAll("posts", "submitterUserId", uid)) {
                count += Store.bool(p.get("deleted")) ? 0 : unreadComments(store, p);
            }
        }
        ex.ok(Store.record("count", count));
    }

    // ------------------------------------------------------------------ follows and blocks

    private static Map<String, Object> relation(Store store, Object uid, Object target) {
        for (Map<String, Object> r : store.findAll("forumRelationships", "userId", uid)) {
            if (Store.same(r.get("targetUserId"), target)) {
                return r;
            }
        }
        return null;
    }

    private void relationship(Exchange ex) throws IOException {
        String me = ex.requireUserId();
        String uid = ex.pathVar("uid");
        if (ex.store().userById(uid) == null) {
            throw ApiException.notFound("user.notFound", "用户不存在");
        }
        Map<String, Object> r = relation(ex.store(), me, uid);
        ex.ok(Store.record("type", r == null ? 0 : Store.num(r.get("type"), 0), "targetUser", userBrief(ex, uid)));
    }

    private void relate(Exchange ex, int type) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireOwner();
        String target = ex.requireParam("targetUserId");
        if (store.userById(target) == null) {
            throw ApiException.notFound("user.notFound", "用户不存在");
        }
        if (Store.same(target, me.get("id"))) {
            throw ApiException.badRequest("parameter.invalid", "不能关注或屏蔽自己");
        }
        Map<String, Object> r = relation(store, me.get("id"), target);
        if (r == null) {
            r = store.insert("forumRelationships", Store.record("userId", me.get("id"), "targetUserId", target));
        }
        r.put("type", type);
        r.put("communityId", ex.param("communityId"));
        r.put("createTime", Store.now());
    }

    private void unrelate(Exchange ex, int type) throws IOException {
        Map<String, Object> me = ex.requireOwner();
        Map<String, Object> r = relation(ex.store(), me.get("id"), ex.requireParam("targetUserId"));
        if (r == null || Store.num(r.get("type"), 0) != type) {
            throw ApiException.notFound("forum.relationship.notFound", type == 1 ? "未关注该用户" : "未屏蔽该用户");
        }
        ex.store().delete("forumRelationships", Store.str(r.get("id")));
    }

    private void relationships(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireOwner();
        long type = Store.num(ex.param("type"), 1);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : store.findAll("forumRelationships", "userId", me.get("id"))) {
            Map<String, Object> target = store.userById(Store.str(r.get("targetUserId")));
            if (Store.num(r.get("type"), 0) != type || target == null) {
                continue;
            }
            Object cid = r.get("communityId") != null ? r.get("communityId") : target.get("communityId");
            Map<String, Object> community = cid == null ? null : store.community(Store.str(cid));
            items.add(Store.record("targetUserId", target.get("id"), "showName", showName(target),
                    "communityAddress", community == null ? "" : community.get("address"),
                    "targetUser", userBrief(ex, Store.str(target.get("id")))));
        }
        ex.ok(ex.page(items).get("items"));
    }

    // ------------------------------------------------------------------ statistics

    private void ranking(Exchange ex) throws IOException {
        Store store = ex.store();
        String me = ex.requireUserId();
        Map<String, Long> scores = new LinkedHashMap<String, Long>();
        for (Map<String, Object> d : store.list("activeDegrees")) {
            scores.put(Store.str(d.get("userId")), Store.num(d.get("score"), 0));
        }
        for (Map<String, Object> p : store.list("posts")) {
            String uid = Store.str(p.get("submitterUserId"));
            scores.put(uid, (scores.containsKey(uid) ? scores.get(uid) : 0) + 3);
        }
        for (Map<String, Object> c : store.list("postComments")) {
            String uid = Store.str(c.get("commentatorUserId"));
            scores.put(uid, (scores.containsKey(uid) ? scores.get(uid) : 0) + 1);
        }
        final Map<String, Long> s = scores;
        List<String> users = new ArrayList<String>(scores.keySet());
        Collections.sort(users, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(s.get(b), s.get(a));
            }
        });
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String uid : users) {
            if (store.userById(uid) != null) {
                list.add(Store.record("user", userBrief(ex, uid), "score", s.get(uid)));
            }
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("score", scores.containsKey(me) ? scores.get(me) : 0);
        out.put("ranking", users.contains(me) ? users.indexOf(me) + 1 : 0);
        out.put("rankingList", ex.page(list).get("items"));
        ex.ok(out);
    }

    /** The users that joined through uid, directly (level 1) or through those (all levels). */
    private static boolean referredBy(Store store, Map<String, Object> install, String uid, boolean direct) {
        Map<String, Object> cur = install;
        for (int i = 0; i < 100 && cur != null; i++) {
            if (Store.same(cur.get("referrerUserId"), uid)) {
                return true;
            }
            if (direct) {
                return false;
            }
            cur = store.findFirst("referralInstallations", "userId", cur.get("referrerUserId"));
        }
        return false;
    }

    private void installs(Exchange ex) throws IOException {
        Store store = ex.store();
        String uid = Store.str(ex.requireOwner().get("id"));
        String start = ex.requireParam("startTime");
        String end = ex.requireParam("endTime");
        boolean all = "true".equals(ex.param("statAllReferral"));
        boolean byMonth = "true".equals(ex.param("groupByMonth"));
        Map<String, Integer> groups = new TreeMap<String, Integer>();
        int total = 0;
        for (Map<String, Object> r : store.list("referralInstallations")) {
            String day = Store.str(r.get("installTime"));
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0 && referredBy(store, r, uid, !all)) {
                String key = byMonth ? day.substring(0, 7) : day;
                groups.put(key, (groups.containsKey(key) ? groups.get(key) : 0) + 1);
                total++;
            }
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Integer> e : groups.entrySet()) {
            items.add(Store.record(byMonth ? "month" : "day", e.getKey(), "volume", e.getValue()));
        }
        ex.ok(Store.record("totalVolume", total, "items", items));
    }
}
