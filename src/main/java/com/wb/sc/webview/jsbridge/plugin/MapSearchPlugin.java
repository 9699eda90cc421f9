/*
 * Lets the page pick a place. doRequest saves the page callback and opens MapSearchActivity for a
 * result. onActivityResult turns the returned extras into a MapSearchBean, serialises it with
 * Gson, and sends it back as JSON. The two calls must run in that order, because onActivityResult
 * uses the callback saved by the latest doRequest.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.entity.MapSearchBean;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图地址搜索插件
 */
public class MapSearchPlugin extends BaseBridgePlugin {

    public MapSearchPlugin(Activity activity) {
        super(activity);
    }

    @Override
    public String name() {
        return "MapSearchPlugin";
    }

    /**
     * Callback from the latest request; each new request replaces it.
     */
    WVJBWebViewClient.WVJBResponseCallback callback;

    @Override
    protected void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback) {
        // A null request object is accepted here, since the search needs no input.
        this.callback = callback;
        Intent intent = new Intent(activity, MapSearchActivity.class);
        activity.startActivityForResult(intent, RequestCode.REQUEST_CODE_SEARCH_MAP);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and other request codes are ignored, and the page gets no reply in
        // those cases.
        if (requestCode == RequestCode.REQUEST_CODE_SEARCH_MAP && resultCode == Activity.RESULT_OK) {
            MapSearchBean bean = new MapSearchBean();
            bean.setTitle(data.getStringExtra("title"));
            // cityName X and adName Y give "X,Y"; a missing extra appears as the text null.
            bean.setAdName(data.getStringExtra("cityName")+","+data.getStringExtra("adName"));
            bean.setCityCode(data.getStringExtra("cityCode"));
            // Missing coordinates default to 0.
            bean.setLatitude(data.getDoubleExtra("latitude",0d));
            bean.setLongitude(data.getDoubleExtra("longitude",0d));
            try {
                // The Gson output is parsed back into a JSONObject so the callback receives an
                // object; a parse failure is only printed.
                callback.callback(new JSONObject(new Gson().toJson(bean)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
