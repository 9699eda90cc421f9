/*
 * Sets the icon badge count by sending two broadcasts. The first names the launcher activity as a
 * flattened component, and the second names only the package.
 */
package com.wb.sc.badgenumberlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The badge on the app icon of HTC's launcher, set by its notification and shortcut broadcasts.
 */
public class BadgeNumberManagerHTC {

    public static void setBadgeNumber(Context context, int number) {
        Intent notification = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // The launcher activity comes from BadgeNumberManagerHuaWei.launcherClassName. Nothing in
        // this method catches exceptions, so a failure of that lookup or of either broadcast
        // reaches the caller.
        ComponentName component = new ComponentName(context.getPackageName(),
                BadgeNumberManagerHuaWei.launcherClassName(context));
        // flattenToShortString gives "package/class", shortening the class to ".Name" when it lies
        // inside the package.
        notification.putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString());
        notification.putExtra("com.htc.launcher.extra.COUNT", number);
        context.sendBroadcast(notification);

        Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        shortcut.putExtra("packagename", context.getPackageName());
        shortcut.putExtra("count", number);
        context.sendBroadcast(shortcut);
    }
}
