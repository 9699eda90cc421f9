package com.wb.sc.badgenumberlibrary;

import android.content.Context;
import android.content.Intent;

/**
 * The badge on the app icon of Samsung's (and LG's) launcher, set by its badge broadcast.
 */
public class BadgeNumberManagerSumsung {

    /**
     * There is no catch, so an app without a launch activity throws here.
     */
    public static void setBadgeNumber(Context context, int number) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", BadgeNumberManagerHuaWei.launcherClassName(context));
        context.sendBroadcast(intent);
    }
}
