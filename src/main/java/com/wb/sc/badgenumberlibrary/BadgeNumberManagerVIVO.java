package com.wb.sc.badgenumberlibrary;

import android.content.Context;
import android.content.Intent;

/**
 * The badge on the app icon of vivo's launcher, set by its notification-number broadcast.
 */
public class BadgeNumberManagerVIVO {

    /**
     * There is no catch, so an app without a launch activity throws here.
     */
    public static void setBadgeNumber(Context context, int number) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", BadgeNumberManagerHuaWei.launcherClassName(context));
        intent.putExtra("notificationNum", number);
        context.sendBroadcast(intent);
    }
}
