/* Stand-in for the AMap 2D map's Marker (com.amap.api.maps2d.model): a marker on the stand-in map, with
 * the object the app attaches to it; remove() takes it off the map's list. */
package com.amap.api.maps2d.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> map;
    private Object object;
    private float rotateAngle;

    /** A marker of the stand-in map, listed in map (the map's markers). */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The angle is only stored here; AMap rotates the icon.
     */
    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void remove() {
        map.remove(this);
    }
}
