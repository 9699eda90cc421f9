/*
 * Receives Huawei push callbacks. It hands each new device token to the Hyphenate chat client and
 * logs pass-through payloads. Once a notification has been opened, or one of its buttons tapped,
 * it removes that notification from the tray.
 */
package com.wb.sc.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.wb.sc.im.Constant;

public class HuaweiPushReceiver extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Logger.d("HuaweiPushReceiver onToken:" + token);
        // Null or empty tokens are ignored. Otherwise the token is first kept in the shared
        // Constant.HW_TOKEN, then uploaded together with Constant.HW_APPID.
        if (token != null && !token.equals("")) {
            Constant.HW_TOKEN = token;
            EMClient.getInstance().sendHMSPushTokenToServer(Constant.HW_APPID, Constant.HW_TOKEN);
        }
    }

    /**
     * 此方法用来接收透传消息
     */
    @Override
    public boolean onPushMsg(Context context, byte[] pushMsg, Bundle bundle) {
        try {
            String content = new String(pushMsg, "UTF-8");//获取PUSH通道透传消息内容
            Logger.d("HuaweiPushReceiver", "收到PUSH透传消息,消息内容为:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false after logging, whether or not decoding succeeded.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {

    }

    /**
     * 回调事件结果
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default when the extra is absent, and it is treated as no notification to
            // cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("HuaweiPushReceiver", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        // Every event, matching or not, is still passed on to the base receiver.
        super.onEvent(context, event, extras);
    }
}
