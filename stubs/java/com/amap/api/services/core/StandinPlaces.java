/* Stand-in for the AMap search service's data (com.amap.api.services): its servers can't be had, so
 * POI search, geocoding, route search and the location stand-in work over the small place table
 * pois.json beside this class (cities and POIs in Hangzhou and Shanghai). Not an AMap class: the
 * stand-ins' shared table and main-thread delivery. */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandinPlaces {

    /** One row of the table: a POI, or a city (type "城市", id null). */
    public static final class Place {
        public final String id;
        public final String name;
        public final String type;
        public final String address;
        public final double lat;
        public final double lng;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String adCode;
        public final String district;

        Place(JSONObject o, boolean isCity) {
            id = isCity ? null : o.optString("id");
            name = o.optString("name");
            type = isCity ? "城市" : o.optString("type");
            address = o.optString("address", "");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
            province = o.optString("province");
            city = isCity ? name : o.optString("city");
            cityCode = o.optString("citycode");
            adCode = o.optString("adcode");
            district = o.optString("district", "");
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(id, point(), name, address, city, cityCode, district);
        }

        /** True when city (a name with or without 市, a citycode or an adcode) names this place's city. */
        public boolean inCity(String c) {
            if (c == null || c.trim().isEmpty()) {
                return true;
            }
            c = c.trim();
            return c.equals(cityCode) || c.equals(adCode) || bare(c).equals(bare(city));
        }
    }

    private static List<Place> cities;
    private static List<Place> pois;

    private StandinPlaces() {
    }

    public static synchronized List<Place> pois() {
        load();
        return pois;
    }

    public static synchronized List<Place> cities() {
        load();
        return cities;
    }

    private static void load() {
        if (pois != null) {
            return;
        }
        try (InputStream in = StandinPlaces.class.getResourceAsStream("pois.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<Place> c = new ArrayList<Place>();
            JSONArray a = root.getJSONArray("cities");
            for (int i = 0; i < a.length(); i++) {
                c.add(new Place(a.getJSONObject(i), true));
            }
            List<Place> p = new ArrayList<Place>();
            a = root.getJSONArray("pois");
            for (int i = 0; i < a.length(); i++) {
                p.add(new Place(a.getJSONObject(i), false));
            }
            cities = Collections.unmodifiableList(c);
            pois = Collections.unmodifiableList(p);
        } catch (Exception e) {
            throw new IllegalStateException("AMap stand-in: cannot read pois.json", e);
        }
    }

    public static Place poiById(String id) {
        for (Place p : pois()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The POI nearest to the point. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDist = Double.MAX_VALUE;
        for (Place p : pois()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    /** Distance in metres, as the map2d jar's AMapUtils computes it. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** "杭州市" and "杭州" name the same city. */
    public static String bare(String name) {
        if (name == null) {
            return "";
        }
        name = name.trim();
        return name.endsWith("市") && name.length() > 1 ? name.substring(0, name.length() - 1) : name;
    }

    /** Runs r later on the main thread, as the AMap SDK delivers its callbacks. */
    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
