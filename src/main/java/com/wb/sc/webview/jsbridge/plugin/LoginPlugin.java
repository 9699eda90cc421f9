package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.wb.sc.activity.LoginActivity;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONObject;

/**
 * 登录插件: the page's session is no longer valid, so the app forgets its user and token and opens its
 * sign-in screen in place of every screen it shows.
 */
public class LoginPlugin extends BaseBridgePlugin {

    public LoginPlugin(Activity activity) {
        super(activity);
    }

    @Override
    public String name() {
        return "LoginPlugin";
    }

    @Override
    protected void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback) {
        // The user is cleared before the sign-in screen starts, so that screen never finds the old
        // session.
        UserManager.getInstance().clearUser();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from sign-in leaves
        // the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
