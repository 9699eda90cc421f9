/* Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location): receives each fix
 * of the stand-in AMapLocationClient, on the main thread. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
