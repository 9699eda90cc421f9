/*
 * Handles a tap on a feed notification. It opens the web view at the URL carried by the broadcast,
 * then reports the feed as viewed to the server. On success it posts EventRefreshFeed on the
 * default EventBus so subscribers can reload.
 */
package com.wb.sc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.wb.sc.event.EventRefreshFeed;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.notifyutil.NotifyUtil;
import com.wb.sc.webview.WebViewActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent it = new Intent(NotifyUtil.context, WebViewActivity.class);
        it.putExtra("URL",intent.getStringExtra("URL"));
        // NEW_TASK is needed because the activity is started from a receiver context rather than
        // an activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
        viewed(context, intent.getStringExtra("feedId"));
    }
    private void viewed(Context context, String feedId) {
        String url = "/pr/api/v1/feeds/%s/viewed";
        // The feed id fills the path; for example 42 gives /pr/api/v1/feeds/42/viewed. A null id
        // becomes the text null.
        url = String.format(url, feedId);
        HttpUtils.build(context).load(url).postString(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed report is only logged; the web view has already been started either
                // way.
                Logger.d("viewed onError");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("viewed onSuccess：" +response);

                EventBus.getDefault().post(new EventRefreshFeed());
            }
        });
    }
}
