package com.wb.sc.badgenumberlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * The badge on the app icon of Huawei's launcher, set through its badge provider.
 */
public class BadgeNumberManagerHuaWei {

    /**
     * Any failure, such as no badge provider on this launcher, is printed and swallowed.
     */
    public static void setBadgeNumber(Context context, int number) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClassName(context));
            extra.putInt("badgenumber", number);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The app's launcher activity, which the launchers key the badge by. */
    static String launcherClassName(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launch activity, and this
        // then throws NullPointerException. Callers without a try pass that on.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .getComponent().getClassName();
    }
}
