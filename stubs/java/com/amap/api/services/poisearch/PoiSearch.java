/* Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services): its servers can't be had, so
 * keyword, type, city, around-a-point and by-id searches run over the stand-in's place table
 * (core/pois.json, see StandinPlaces). The search runs when it is started, with the query and bound set
 * by then; the result arrives later on the main thread with code 1000 (AMapException.CODE_AMAP_SUCCESS). */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandinPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * What to search: a keyword (name or address contains it; "" for any), a type ("|"-separated
     * AMap categories, any level of "大类;中类;小类"; "" for any) and a city (name, citycode or adcode;
     * "" or null for the whole country). Pages count from 1; 0 is taken as the first page too.
     */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

    }

    /** Around a centre within a radius in metres; results by distance (callers ask for no other order). */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        /**
         * isDistanceSort is ignored and around results are always sorted by distance, unlike AMap,
         * which sorts by distance only when it is true.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this(center, radiusInMeters);
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        // The search runs here on the calling thread, loading pois.json on first use, and only the
        // callback is posted; AMap searches in the background.
        final ArrayList<PoiItem> found = search(q, bound);
        final OnPoiSearchListener l = listener;
        StandinPlaces.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(new PoiResult(q, found), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Looks a POI up by its id; an unknown id gives a null item. */
    public void searchPOIIdAsyn(String poiId) {
        StandinPlaces.Place p = poiId == null ? null : StandinPlaces.poiById(poiId.trim());
        final PoiItem item = p == null ? null : p.toPoiItem();
        final OnPoiSearchListener l = listener;
        StandinPlaces.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiItemSearched(item, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query q, final SearchBound b) {
        String keyword = q.query == null ? "" : q.query.trim();
        List<String> types = new ArrayList<String>();
        if (q.category != null) {
            for (String t : q.category.split("\\|")) {
                if (!t.trim().isEmpty()) {
                    types.add(t.trim());
                }
            }
        }
        List<StandinPlaces.Place> hits = new ArrayList<StandinPlaces.Place>();
        for (StandinPlaces.Place p : StandinPlaces.pois()) {
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.address.contains(keyword)) {
                continue;
            }
            if (!types.isEmpty() && !hasType(p, types)) {
                continue;
            }
            if (b != null && b.center != null) {
                // an around search: the bound, not the city, limits it
                if (StandinPlaces.distance(b.center, p.point()) > b.radius) {
                    continue;
                }
            } else if (!p.inCity(q.city)) {
                continue;
            }
            hits.add(p);
        }
        if (b != null && b.center != null) {
            Collections.sort(hits, new Comparator<StandinPlaces.Place>() {
                @Override
                public int compare(StandinPlaces.Place x, StandinPlaces.Place y) {
                    return Double.compare(StandinPlaces.distance(b.center, x.point()),
                            StandinPlaces.distance(b.center, y.point()));
                }
            });
        }
        int size = q.pageSize > 0 ? q.pageSize : 20;
        int from = (Math.max(q.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            page.add(hits.get(i).toPoiItem());
        }
        return page;
    }

    private static boolean hasType(StandinPlaces.Place p, List<String> types) {
        for (String level : p.type.split(";")) {
            if (types.contains(level)) {
                return true;
            }
        }
        return false;
    }
}
