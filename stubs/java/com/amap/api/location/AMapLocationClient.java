/* Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): no device position
 * or AMap server can be had, so each fix is taken from system properties, read anew for every fix:
 *   amap.location.lat, amap.location.lng   position (default 30.289, 120.131: 西湖区, 杭州)
 *   amap.location.city, amap.location.citycode, amap.location.adcode, amap.location.district,
 *   amap.location.address, amap.location.poiname
 *                                          default from the nearest place of the search stand-in's
 *                                          table (within 30 km; the POI name within 200 m)
 *   amap.location.accuracy                 metres (default 30)
 *   amap.location.errorCode                non-zero: every fix fails with this code (AMap's codes,
 *                                          e.g. 12 no permission), amap.location.errorInfo says why
 * startLocation delivers the first fix on the main thread, then one every option interval unless
 * the option is once-only; stopLocation and onDestroy stop it. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandinPlaces;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = fix(option.needAddress());
            if (option.onceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval());
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    static AMapLocation fix(boolean needAddress) {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setTime(System.currentTimeMillis());
        int error = Integer.getInteger("amap.location.errorCode", 0);
        if (error != 0) {
            String info = System.getProperty("amap.location.errorInfo", "定位失败");
            loc.setError(error, info, "#" + error + " " + info);
            return loc;
        }
        double lat = Double.parseDouble(System.getProperty("amap.location.lat", "30.28900"));
        double lng = Double.parseDouble(System.getProperty("amap.location.lng", "120.13100"));
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(Float.parseFloat(System.getProperty("amap.location.accuracy", "30")));
        if (needAddress) {
            StandinPlaces.Place near = StandinPlaces.nearest(lat, lng, true);
            boolean area = near != null && StandinPlaces.distance(lat, lng, near.lat, near.lng) <= 30000;
            boolean at = area && StandinPlaces.distance(lat, lng, near.lat, near.lng) <= 200;
            String poiName = prop("poiname", at ? near.name : "");
            String district = prop("district", area ? near.district : "");
            String city = prop("city", area ? near.city : "");
            String province = area ? near.province : "";
            loc.setArea(area ? "中国" : "", province, city, prop("citycode", area ? near.cityCode : ""),
                    district, prop("adcode", area ? near.adCode : ""),
                    prop("address", area ? province + (province.equals(city) ? "" : city) + district
                            + (at ? near.address : "") : ""),
                    poiName);
        }
        return loc;
    }

    private static String prop(String name, String dflt) {
        return System.getProperty("amap.location." + name, dflt);
    }
}
