/* Stand-in for the AMap 2D map's CameraUpdate (com.amap.api.maps2d): where a camera move goes (see
 * CameraUpdateFactory); null keeps the camera's own value. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
