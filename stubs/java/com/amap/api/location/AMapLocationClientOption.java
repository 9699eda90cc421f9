/* Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): the
 * stand-in client uses the interval (default 2000 ms), once-only and need-address settings; the
 * other setters have no effect, since the fix comes from a setting (see AMapLocationClient). */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;

    public static void setLocationProtocol(AMapLocationProtocol p) {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        return this;
    }

    /** Milliseconds between fixes when not once-only. */
    public AMapLocationClientOption setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    long interval() {
        return interval;
    }

    boolean needAddress() {
        return needAddress;
    }

    boolean onceLocation() {
        return onceLocation;
    }
}
