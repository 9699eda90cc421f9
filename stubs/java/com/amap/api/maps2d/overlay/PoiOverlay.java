/* Stand-in for the AMap demo's PoiOverlay (com.amap.api.maps2d.overlay): the markers of a POI search
 * result on the map. The app only ever removes one (it never makes one), so only that is here. */
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

    private final List<Marker> markers = new ArrayList<Marker>();

    /**
     * This removes nothing, since markers stays empty; the demo's overlay removes the markers it
     * added.
     */
    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }
}
