/*
 * Opens ChatActivity for the user named in the page's toChatUsername field and passes that name as
 * the userId extra.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM聊天插件
 */
public class ImPlugin extends BaseBridgePlugin {

    public ImPlugin(Activity activity) {
        super(activity);
    }
    @Override
    public String name() {
        return "ImPlugin";
    }

    @Override
    protected void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback) {
        // Without data there is no chat target, so nothing happens.
        if (object == null) {
            return;
        }
        Logger.d("IM 请求参数："+object.toString());
        try {
            // A missing toChatUsername throws JSONException; the exception is only printed and no
            // chat screen opens.
            String toChatUsername = object.getString("toChatUsername");
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("userId", toChatUsername);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
