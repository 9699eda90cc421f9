/*
 * Answers the page with the current session: the token plus user fields read from UserManager.
 * When no user bean exists, each text field becomes "" and companyProxyRental becomes false.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.Session;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 会话业务
 * </p>
 */

public class SessionPlugin extends BaseBridgePlugin {


  public SessionPlugin(Activity activity) {
    super(activity);
  }

  @Override
  public String name() {
    return "SessionPlugin";
  }

  @Override protected void doRequest(JSONObject data, WVJBWebViewClient.WVJBResponseCallback callback) {
    Logger.d("call SessionPlugin params:",String.valueOf(data));
    Logger.d("session data:", UserManager.getUserBean() != null ? new Gson().toJson(UserManager.getUserBean())
        : "");
    Session session=new Session();
    session.setToken(TokenManager.getToken());
    // Each field reads and null-checks the user bean again, so a missing user yields "" for that
    // field instead of throwing.
    session.setUserId(UserManager.getUserBean()!=null?UserManager.getUserBean().id:"");
    session.setUserName(UserManager.getUserBean()!=null? UserManager.getUserBean().name:"");
    session.setCommunityId(UserManager.getUserBean()!=null?UserManager.getUserBean().communityId:"");
    session.setName(UserManager.getUserBean()!=null?UserManager.getUserBean().name:"");
    session.setMobile(UserManager.getUserBean()!=null?UserManager.getUserBean().mobile:"");
    // The && short-circuits, so the flag is false whenever there is no user bean.
    session.setCompanyProxyRental(UserManager.getUserBean()!=null&&UserManager.getUserBean().companyProxyRental);

    try {
      // Serialised with Gson and re-parsed into a JSONObject; on a JSONException the page gets no
      // reply.
      callback.callback(new JSONObject(new Gson().toJson(session)));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
