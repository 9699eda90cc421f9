/* Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services): its servers can't be had,
 * so a place name is looked up in the stand-in's place table (core/pois.json, see StandinPlaces):
 * cities by name, then POIs whose name or address contains it (callers' city, "29", narrows nothing).
 * The result arrives later on the main thread with code 1000 (AMapException.CODE_AMAP_SUCCESS). */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandinPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        // The search runs here on the calling thread, loading pois.json on first use, and only the
        // callback is posted; AMap searches in the background.
        final GeocodeResult result = new GeocodeResult(find(query));
        final OnGeocodeSearchListener l = listener;
        StandinPlaces.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static List<GeocodeAddress> find(GeocodeQuery q) {
        String name = q.locationName == null ? "" : q.locationName.trim();
        List<StandinPlaces.Place> hits = new ArrayList<StandinPlaces.Place>();
        if (!name.isEmpty()) {
            for (StandinPlaces.Place c : StandinPlaces.cities()) {
                if (StandinPlaces.bare(c.name).equals(StandinPlaces.bare(name))) {
                    hits.add(c);
                }
            }
            for (StandinPlaces.Place p : StandinPlaces.pois()) {
                if (p.name.contains(name) || p.address.contains(name)) {
                    hits.add(p);
                }
            }
        }
        List<GeocodeAddress> out = new ArrayList<GeocodeAddress>();
        for (StandinPlaces.Place p : hits) {
            out.add(new GeocodeAddress(p.point(), p.adCode));
        }
        return out;
    }
}
