/*
 * Handles JPush broadcasts by action name. Registration, connection changes and arriving
 * notifications are only logged. A tapped notification is routed by processClickMessage to the
 * screen its extra data points to. When the user is not logged in, processClickMessage instead
 * opens the splash screen and parks the bundle in the shared Constant.bundle. It clears that field
 * after handling a tap while logged in.
 */
package com.wb.sc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.SplashActivity;
import com.wb.sc.activity.SystemMessageDetailActivity;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.entity.FeedBean;
import com.wb.sc.entity.ServiceType;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.im.Constant;
import com.wb.sc.util.Base64Util;
import com.wb.sc.util.notifyutil.NotifyUtil;
import com.wb.sc.webview.WebViewActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The whole dispatch sits in one try. Any failure, including null extras reaching
        // printBundle, only prints a stack trace instead of escaping the receiver.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(
                    "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.i("JPush 用户注册成功 Registration Id:" + bundle
                        .getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle
                        .getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的通知");

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 用户点击打开了通知");

                processClickMessage(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(
                        "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // false is the default when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. Keys holding an int or boolean are read with typed getters.
        // The EXTRA JSON string is expanded into one line per inner key, reported under the outer
        // key name. An empty EXTRA is skipped, and a parse error is logged without stopping the
        // loop.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle
                        .getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle
                        .getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.d("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }

    public static void processClickMessage(Context context, Bundle bundle) {
        // Not logged in: nothing is routed now. The splash screen starts in a fresh task, where
        // CLEAR_TASK drops any existing activities, and the bundle is kept in Constant.bundle.
        if(!Constant.appHasLogined) {
            Intent i = new Intent(context, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
            Constant.bundle = bundle;
        }else{
            try {
                // A missing or unparsable EXTRA throws here and is caught below, so no screen
                // opens.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // A non-empty extra_key is checked first and opens the system message detail, so a
                // payload with both keys opens the system message. A payload with neither key
                // opens nothing.
                if(jsonObject.has("extra_key") && !TextUtils.isEmpty(jsonObject.getString("extra_key"))) {
                    String systemMessageId = jsonObject.getString("extra_key");
                    Intent intent1 = new Intent(context, SystemMessageDetailActivity.class);
                    intent1.putExtra("systemMessageId", systemMessageId);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }else if(jsonObject.has("feedContent")){
                    String pushAction = jsonObject.optString("pushAction");
                    String feed_content = jsonObject.optString("feedContent");
                    Logger.d("feed_content before decode :"+feed_content);
                    // feedContent arrives Base64 encoded, and the decoded text is parsed by Gson
                    // as a FeedBean.Feed.
                    feed_content = new String(Base64Util.decode(feed_content));
                    Logger.d("feed_content after decode:"+ feed_content);
                    Intent intent=null;
                    FeedBean.Feed feed = new Gson().fromJson(feed_content, FeedBean.Feed.class);
                    String urlFormat = ServiceType.getUrl(feed.bizType);
                    String tagName = feed.title;
                    // houseInfo, when present, is joined before extendInfo with a comma; otherwise
                    // extendInfo alone is used.
                    String tagDec = TextUtils.isEmpty(feed.houseInfo)?feed.extendInfo:feed.houseInfo + "," + feed.extendInfo;

                    String url = urlFormat;
                    // An empty URL pattern for the bizType ends handling here. This holds even for
                    // the types below that open native screens and do not use the URL.
                    if(TextUtils.isEmpty(url)){
                        return ;
                    }
                    int descId = ServiceType.getDesc(feed.bizType, feed.extendInfo);
                    // The 元 suffix is added only when ServiceType maps this feed's description to
                    // the ll_desc2 view.
                    if(descId > 0 && descId == R.id.ll_desc2){
                        tagDec += "元";
                    }

                    // bizType 2 opens housekeeping and 3 or 4 opens carpool. 5 opens house rental.
                    // Each of these passes bizId under its own extra key. Any other type opens the
                    // web view with the URL pattern formatted with bizId, plus the feed id.
                    if (feed.bizType == 2) {
                        intent = new Intent(NotifyUtil.context, HousekeepingDetailActivity.class);
                        intent.putExtra("houseId", feed.bizId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }else if(feed.bizType == 3 || feed.bizType == 4){
                        intent = new Intent(NotifyUtil.context, CarpoolPassengerDetailActvitiy.class);
                        intent.putExtra("carpoolId", feed.bizId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }else if(feed.bizType == 5){
                        intent = new Intent(NotifyUtil.context, HouserentalDetailActivity.class);
                        intent.putExtra("id", feed.bizId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    else {
                        // bizId fills the pattern's placeholder. The result is passed through
                        // ServiceUrlManager.getServiceAbsUrl before being stored as URL.
                        url = String.format(urlFormat, feed.bizId);
                        intent = new Intent(NotifyUtil.context, WebViewActivity.class);
                        intent.putExtra("URL", ServiceUrlManager.getServiceAbsUrl(url));
                        intent.putExtra("feedId",feed.id);
                    }
                    // started from the receiver's context, outside any activity: a new task is needed
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reached after routing or after a caught exception, so the parked bundle is dropped
            // whether or not routing worked.
            Constant.bundle = null;
        }
    }
}
