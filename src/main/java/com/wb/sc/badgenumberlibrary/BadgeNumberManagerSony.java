package com.wb.sc.badgenumberlibrary;

import android.content.Context;
import android.content.Intent;

/**
 * The badge on the app icon of Sony's launcher, set by its badge broadcast; zero hides it.
 */
public class BadgeNumberManagerSony {

    public static void setBadgeNumber(Context context, int number) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                BadgeNumberManagerHuaWei.launcherClassName(context));
        // Only a positive count shows the badge; zero or a negative number hides it.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", number > 0);
        // The count is sent as text.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(number));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
