/* Stand-in for the AMap 2D map's Polyline (com.amap.api.maps2d.model): a line on the stand-in map (a
 * driving route). */
package com.amap.api.maps2d.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> map;

    /** A line of the stand-in map, listed in map (the map's lines). */
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.options = options;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        map.remove(this);
    }
}
