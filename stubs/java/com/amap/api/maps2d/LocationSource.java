/* Stand-in for the AMap 2D map's LocationSource (com.amap.api.maps2d): what feeds the map's location
 * layer (the app's screens, from the location stand-in). */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
