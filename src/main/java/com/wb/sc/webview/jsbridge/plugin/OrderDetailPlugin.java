/*
 * Opens OrderDetailActivity for the orderId the page sends.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转至订单详情页插件
 *
 */
public class OrderDetailPlugin extends BaseBridgePlugin {

    public OrderDetailPlugin(Activity activity) {
        super(activity);
    }

    @Override
    public String name() {
        return "OrderDetailPlugin";
    }

    @Override
    protected void doRequest(JSONObject object, final WVJBWebViewClient.WVJBResponseCallback callback) {
        // A request without data opens nothing.
        if (object == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // A missing orderId throws JSONException before the activity starts; the exception is
            // only printed.
            intent.putExtra("orderId",object.getString("orderId"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
