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
 *   PUT /api/v1/users/currentCommunity?communityId=   -> {}: the caller's current community; the one he
 *        leaves stays among his communities (userCommunities); 400 feed.invalidCommunityId when unknown
 *   GET /api/v1/users/{uid}/feeds[?communityId]       -> page of the user's feeds (FeedBean.Feed), newest
 *        first; only the user himself
 *
 * Collections: bulletins {type, communityId, title, logoPath, userName, createTime},
 * feeds {userId, communityId, bizType, bizId, title, houseInfo, extendInfo, status, createTime};
 * userCommunities {userId, communityId} is the forum area's list of joined communities.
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
        Object old = me.get("communityId");
        boolean kept = old == null || Store.same(old, cid);
        for (Map<String, Object> j : store.findAll("userCommunities", "userId", me.get("id"))) {
            kept |= Store.same(j.get("communityId"), old);
        }
        if (!kept) {
            store.insert("userCommunities", Store.record("userId", me.get("id"), "communityId", old));
        }
        me.put("communityId", cid);
    }

    private void feeds(Exchange ex) throws IOException {
        String uid = ex.pathVar("uid");
        if (!Store.same(ex.requireUserId(), uid)) {
            throw ApiException.forbidden("operation.forbidden", "不能查看其他用户的服务消息");
        }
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
