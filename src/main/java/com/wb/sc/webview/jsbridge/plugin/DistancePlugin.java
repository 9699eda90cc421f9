/*
 * Computes the straight-line distance between two points the page sends and returns it to the
 * page's callback as a float.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONObject;

/**
 * 计算两地之间的距离
 */
public class DistancePlugin extends BaseBridgePlugin {

    public DistancePlugin(Activity activity) {
        super(activity);
    }

    @Override
    public String name() {
        return "DistancePlugin";
    }

    @Override
    protected void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback) {
        // A request without data gets no reply.
        if (object == null) {
            return;
        }
        // Each point is an object with lat and lng. Numbers and numeric strings both work, because
        // optString turns either into text before parseDouble reads it, for example
        // {"lat":"39.9","lng":"116.4"}.
        JSONObject latLng1 = object.optJSONObject("latLng1");
        JSONObject latLng2 = object.optJSONObject("latLng2");
        float distance = AMapUtils.calculateLineDistance(
                new LatLng(Double.parseDouble(latLng1.optString("lat")), Double.parseDouble(latLng1.optString("lng"))),
                new LatLng(Double.parseDouble(latLng2.optString("lat")), Double.parseDouble(latLng2.optString("lng")))
        );
        // The callback receives the raw float value.
        callback.callback(distance);
    }
}
