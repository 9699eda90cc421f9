/* Stand-in for the AMap location SDK's AMapLocationQualityReport (com.amap.api.location): the
 * stand-in's fixes come from a setting, not from Wi-Fi or satellites, so it reports Wi-Fi on, GPS
 * state 0 (normal) and no satellites. */
package com.amap.api.location;

public class AMapLocationQualityReport {

    AMapLocationQualityReport() {
    }

    public boolean isWifiAble() {
        return true;
    }

    public int getGPSStatus() {
        return 0;
    }

    public int getGPSSatellites() {
        return 0;
    }
}
