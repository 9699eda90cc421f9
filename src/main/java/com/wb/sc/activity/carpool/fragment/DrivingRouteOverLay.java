/*
 * The constructor turns the start, end and pass-through points into LatLngs once. addToMap draws
 * markers and one polyline from them, removeFromMap takes exactly those objects off again, and
 * zoomToSpan moves the camera to cover every point. The line joins the points in the order given,
 * with straight segments. Both setters take effect only when addToMap is called next.
 */
package com.wb.sc.activity.carpool.fragment;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.wb.sc.R;
import com.wb.sc.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route drawn on a 2D map (after the AMap demo's DrivingRouteOverlay): markers at the start and
 * the end, optional markers at the points passed, and the route line from start through them to the end
 * (green with the colourful line, else blue); zoomToSpan fits the camera to the whole route.
 */
public class DrivingRouteOverLay {
    private final AMap map;
    private final LatLng start;
    private final LatLng end;
    /**
     * A null throughPoints leaves this list empty, so the route becomes a single segment from
     * start to end.
     */
    private final List<LatLng> through = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DrivingRouteOverLay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.map = map;
        this.start = AMapUtil.convertToLatLng(start);
        this.end = AMapUtil.convertToLatLng(end);
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                through.add(AMapUtil.convertToLatLng(p));
            }
        }
    }

    /**
     * Read only by addToMap, so it must be set before that call. With false, the line still passes
     * through the points, but they get no markers.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    /**
     * Every call adds new markers and a new line; markers collects all of them, but line holds
     * only the latest polyline. Call removeFromMap before drawing again.
     */
    public void addToMap() {
        // The start and end markers both use the arrow_down icon and differ only in their titles.
        markers.add(map.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down))));
        markers.add(map.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down))));
        if (nodeIconVisible) {
            for (LatLng p : through) {
                markers.add(map.addMarker(new MarkerOptions().position(p)));
            }
        }
        // Width 18, in pixels.
        PolylineOptions options = new PolylineOptions().add(start).width(18)
                .color(colorfulLine ? Color.parseColor("#6DB74D") : Color.parseColor("#537EDC"));
        for (LatLng p : through) {
            options.add(p);
        }
        // end is added last, so the points run start, each through point in the given order, then
        // end.
        line = map.addPolyline(options.add(end));
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        // The null check lets removeFromMap run before addToMap, or twice, without failing.
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        // Start and end are always included, so the bounds have points even when there are no
        // through points.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng p : through) {
            bounds.include(p);
        }
        // The 50 is padding in pixels, which keeps the outermost markers off the edge of the view.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
