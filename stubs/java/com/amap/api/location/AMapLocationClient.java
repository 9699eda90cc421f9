/* Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): no device position
 * or AMap server can be had, so each fix is taken from system properties, read anew for every fix:
 *   amap.location.lat, amap.location.lng   position (default 30.289, 120.131: 西湖区, 杭州)
 *   amap.location.errorCode                non-zero: every fix fails with this code (AMap's codes,
 *                                          e.g. 12 no permission)
 * The address comes from the nearest place of the search stand-in's table (within 30 km; the POI
 * name within 200 m); the accuracy is 30 m.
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
    }

    static AMapLocation fix(boolean needAddress) {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setTime(System.currentTimeMillis());
        int error = Integer.getInteger("amap.location.errorCode", 0);
        if (error != 0) {
            loc.setError(error, "定位失败", "#" + error + " 定位失败");
            return loc;
        }
        double lat = Double.parseDouble(System.getProperty("amap.location.lat", "30.28900"));
        double lng = Double.parseDouble(System.getProperty("amap.location.lng", "120.13100"));
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(30);
        if (needAddress) {
            StandinPlaces.Place near = StandinPlaces.nearest(lat, lng);
            double d = StandinPlaces.distance(lat, lng, near.lat, near.lng);
            boolean area = d <= 30000;
            boolean at = d <= 200;
            String district = area ? near.district : "";
            String city = area ? near.city : "";
            String province = area ? near.province : "";
            loc.setArea(area ? "中国" : "", province, city, area ? near.cityCode : "",
                    district, area ? near.adCode : "",
                    area ? province + (province.equals(city) ? "" : city) + district
                            + (at ? near.address : "") : "",
                    at ? near.name : "");
        }
        return loc;
    }
}
