/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * Community area: finding the communities at a set of AMap POIs (the app's SearchUtil sends the ids
 * of the residential POIs near the user's position).
 *
 *   POST /api/v1/communities/search {userId, pois: [poiId...]}
 *        -> page of the stored communities whose poi is in the list, in the list's order
 *           (SearchCommunityBean: items[] id, name, address, poi, cityId, companyProxyRental,
 *           disablePost, disableComment ...)
 */
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CommunityApi implements Api {

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (ex.matches("POST", "/api/v1/communities/search")) {
            search(ex);
            return true;
        }
        return false;
    }

    private void search(Exchange ex) throws IOException {
        ex.requireUser();
        Object pois = ex.jsonObject().get("pois");
        if (!(pois instanceof List)) {
            throw ApiException.badRequest("parameter.required", "缺少参数 pois");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Object poi : (List<?>) pois) {
            if (poi == null) {
                continue;
            }
            for (Map<String, Object> c : ex.store().findAll("communities", "poi", Store.str(poi))) {
                if (!items.contains(c)) {
                    items.add(c);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : items) {
            out.add(CoreApi.communityJson(c));
        }
        ex.ok(ex.page(out));
    }
}
