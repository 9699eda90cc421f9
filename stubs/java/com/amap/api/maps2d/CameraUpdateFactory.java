/* Stand-in for the AMap 2D map's CameraUpdateFactory (com.amap.api.maps2d): the camera moves the app
 * asks for, for the stand-in AMap. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /** The bounds' centre, at the largest whole zoom (3 to 17) whose 256-pixel tile holds their span. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Unlike AMap, this stub ignores padding.
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        float zoom = span <= 0 ? 17 : (float) Math.max(3, Math.min(17, Math.floor(Math.log(360 / span) / Math.log(2))));
        return new CameraUpdate(new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), zoom);
    }
}
