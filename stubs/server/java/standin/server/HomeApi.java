/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Home area (seed: seed-home.json): bulletins, the current community, service messages.
 *
 *   GET /api/v1/bulletins?type=1|2,5[&communityId]&limit&offset -> page of the bulletins of those types
 *        (all types without one) for the community (default: the caller's current one) and for every
 *        community (communityId null), newest first; items {id, type, communityId, title, createTime,
 *        userName, absoluteLogoPath}
 *   PUT /api/v1/users/currentCommunity?communityId=   -> {}: the caller's current community;
 *        400 feed.invalidCommunityId when unknown
 *   GET /api/v1/users/{uid}/feeds[?communityId]       -> page of the user's feeds (FeedBean.Feed), newest
 *        first; only the user himself
 *   GET /api/v1/communities/{cid}/posts/city?limit&offset&sortedTime -> ForumBean page of the posts of
 *        every community in the community's city; 404 community.notFound
 *   GET /api/v1/users/{uid}/posts/follow?limit&offset&sortedTime     -> ForumBean page of the posts of the
 *        users he follows (not their anonymous ones); only the user himself
 *        Both as the forum area's community list: newest first, none by users the caller blocked, none
 *        newer than sortedTime (empty: now), which the answer carries for the next page.
 *
 * Collections: bulletins {type, communityId, title, logoPath, userName, createTime},
 * feeds {userId, communityId, bizType, bizId, title, houseInfo, extendInfo, status, createTime};
 * posts and forumRelationships {userId, targetUserId, type (1 follow, 2 block)} are the forum area's.
 */
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeApi implements Api {

    @Override
    public void seed(Store store) {
        store.loadSeed("/standin/server/seed-home.json");
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("GET", "/api/v1/bulletins")) {
            bulletins(ex);
        } else if (ex.matches("PUT", "/api/v1/users/currentCommunity")) {
            currentCommunity(ex);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/feeds")) {
            feeds(ex);
        } else if (ex.matches("GET", "/api/v1/communities/{cid}/posts/city")) {
            Map<String, Object> c = ex.store().community(ex.pathVar("cid"));
            if (c == null) {
                throw ApiException.notFound("community.notFound", "社区不存在");
            }
            List<Object> ids = new ArrayList<Object>();
            for (Map<String, Object> other : ex.store().findAll("communities", "cityId", c.get("cityId"))) {
                ids.add(other.get("id"));
            }
            posts(ex, "communityId", ids);
        } else if (ex.matches("GET", "/api/v1/users/{uid}/posts/follow")) {
            List<Object> ids = new ArrayList<Object>();
            for (Map<String, Object> r : ex.store().findAll("forumRelationships", "userId", owner(ex))) {
                if (Store.num(r.get("type"), 0) == 1) {
                    ids.add(r.get("targetUserId"));
                }
            }
            posts(ex, "submitterUserId", ids);
        } else {
            return false;
        }
        return true;
    }

    static void newestFirst(List<Map<String, Object>> list) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.str(b.get("createTime")).compareTo(Store.str(a.get("createTime")));
            }
        });
    }

    private void bulletins(Exchange ex) throws IOException {
        Map<String, Object> me = ex.requireUser();
        String type = ex.param("type");
        List<String> types = type == null || type.isEmpty() ? null : Arrays.asList(type.split(","));
        String cid = ex.param("communityId");
        if (cid == null) {
            cid = Store.str(me.get("communityId"));
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : ex.store().list("bulletins")) {
            if ((types == null || types.contains(Store.str(b.get("type"))))
                    && (b.get("communityId") == null || Store.same(b.get("communityId"), cid))) {
                found.add(b);
            }
        }
        newestFirst(found);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : found) {
            Map<String, Object> out = Store.publicCopy(b);
            out.put("absoluteLogoPath", ex.absoluteUrl(Store.str(out.remove("logoPath"))));
            items.add(out);
        }
        ex.ok(ex.page(items));
    }

    private void currentCommunity(Exchange ex) throws IOException {
        Store store = ex.store();
        Map<String, Object> me = ex.requireUser();
        String cid = ex.param("communityId");
        if (cid == null || store.community(cid) == null) {
            throw ApiException.badRequest("feed.invalidCommunityId", "当前社区无效或已下线");
        }
        me.put("communityId", cid);
    }

    /** The {uid} of the path, who must be the caller. */
    private static String owner(Exchange ex) {
        String uid = ex.pathVar("uid");
        if (!Store.same(ex.requireUserId(), uid)) {
            throw ApiException.forbidden("operation.forbidden", "不能查看其他用户的数据");
        }
        return uid;
    }

    /** A page of the live posts whose field is one of the values, seen by the caller. */
    private void posts(Exchange ex, String field, List<Object> values) throws IOException {
        Store store = ex.store();
        String me = ex.requireUserId();
        String sortedTime = ex.param("sortedTime");
        if (sortedTime == null || sortedTime.isEmpty()) {
            sortedTime = Store.now();
        }
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : store.list("posts")) {
            boolean shown = values.contains(p.get(field)) && Store.str(p.get("createTime")).compareTo(sortedTime) <= 0
                    && !("submitterUserId".equals(field) && Store.bool(p.get("anonymous")));
            for (Map<String, Object> r : store.findAll("forumRelationships", "userId", me)) {
                shown &= !(Store.num(r.get("type"), 0) == 2 && Store.same(r.get("targetUserId"), p.get("submitterUserId")));
            }
            if (shown) {
                posts.add(p);
            }
        }
        Map<String, Object> page = ex.page(ForumApi.postsJson(ex, posts));
        page.put("sortedTime", sortedTime);
        ex.ok(page);
    }

    private void feeds(Exchange ex) throws IOException {
        String uid = owner(ex);
        String cid = ex.param("communityId");
        List<Map<String, Object>> feeds = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : ex.store().findAll("feeds", "userId", uid)) {
            if (cid == null || Store.same(cid, f.get("communityId"))) {
                feeds.add(Store.publicCopy(f));
            }
        }
        newestFirst(feeds);
        ex.ok(ex.page(feeds));
    }
}
