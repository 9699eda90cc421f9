/* Stand-in for the AMap 2D map's AMapUtils (com.amap.api.maps2d), part of the map stand-in since the
 * map2d jar is left out: the great-circle distance on AMap's sphere (diameter 12742001.58 m). */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class AMapUtils {

    private static final double DIAMETER = 12742001.5798544;

    private AMapUtils() {
    }

    /** Metres between two positions: the chord between their unit vectors, turned into an arc. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double[] u = unit(a);
        double[] v = unit(b);
        double chord = Math.sqrt((u[0] - v[0]) * (u[0] - v[0]) + (u[1] - v[1]) * (u[1] - v[1])
                + (u[2] - v[2]) * (u[2] - v[2]));
        return (float) (Math.asin(chord / 2) * DIAMETER);
    }

    private static double[] unit(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        double lng = Math.toRadians(p.longitude);
        return new double[]{Math.cos(lat) * Math.cos(lng), Math.cos(lat) * Math.sin(lng), Math.sin(lat)};
    }
}
