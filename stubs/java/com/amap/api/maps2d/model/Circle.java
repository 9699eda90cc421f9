/* Stand-in for the AMap 2D map's Circle (com.amap.api.maps2d.model): a circle on the stand-in map (the
 * app's location accuracy). */
package com.amap.api.maps2d.model;

import java.util.List;

public final class Circle {

    private final CircleOptions options;
    private final List<Circle> map;

    /** A circle of the stand-in map, listed in map (the map's circles). */
    public Circle(CircleOptions options, List<Circle> map) {
        this.options = options;
        this.map = map;
    }

    public void setCenter(LatLng center) {
        options.center(center);
    }

    public void setRadius(double radius) {
        options.radius(radius);
    }

    public void remove() {
        map.remove(this);
    }
}
