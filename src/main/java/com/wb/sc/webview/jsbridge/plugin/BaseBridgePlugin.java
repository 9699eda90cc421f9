/*
 * Base class for bridge plugins. It receives a page request from WVJBWebViewClient, logs it, and
 * passes it to the subclass's doRequest on the UI thread. Before each doRequest it hands itself to
 * the host activity through PluginCreateListener.setPlugin. Plugins that start an activity for a
 * result, such as MapSearchPlugin, need their onActivityResult to be called with that result.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONObject;

public abstract class BaseBridgePlugin implements WVJBWebViewClient.WVJBHandler {
    protected Activity activity;

    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * plugin 名称
     */
    public abstract String name();

    public PluginCreateListener listener;

    public BaseBridgePlugin(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException while the plugin is being built if the activity does
        // not implement PluginCreateListener.
        this.listener = (PluginCreateListener) activity;
    }

    @Override
    public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
        Logger.d("plugin name:" + name());
        Logger.d("plugin params:" + data);
        // Non-null data must be a JSONObject; any other type fails the cast below before anything
        // is posted.
        if (data == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.setPlugin(BaseBridgePlugin.this);
                    doRequest(null, callback);
                }
            });
        } else {
            final JSONObject jsonObject = (JSONObject) data;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setPlugin runs before doRequest, so the activity already holds this plugin
                    // if doRequest starts an activity for a result.
                    listener.setPlugin(BaseBridgePlugin.this);
                    doRequest(jsonObject, callback);
                }
            });

        }
    }

    /**
     * Runs on the UI thread; object is null when the page sent no data.
     */
    protected abstract void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback);

    /**
     * Does nothing by default; plugins that use startActivityForResult override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
    }
}
