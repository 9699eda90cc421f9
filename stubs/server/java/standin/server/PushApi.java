/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Push area: what a tapped service message reports.
 *
 *   POST /api/v1/feeds/{feedId}/viewed {}   -> {}: the caller's feed is now viewed (viewed true, which
 *        GET users/{uid}/feeds then shows); 404 feed.notFound for no feed of his
 *
 * Collections: feeds (the home area's, seed-home.json) {userId, ..., viewed}.
 */
package standin.server;

import java.io.IOException;
import java.util.Map;

public final class PushApi implements Api {

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (!ex.matches("POST", "/api/v1/feeds/{feedId}/viewed")) {
            return false;
        }
        Map<String, Object> feed = ex.store().byId("feeds", ex.pathVar("feedId"));
        if (feed == null || !Store.same(feed.get("userId"), ex.requireUserId())) {
            throw ApiException.notFound("feed.notFound", "消息不存在");
        }
        feed.put("viewed", true);
        return true;
    }
}
