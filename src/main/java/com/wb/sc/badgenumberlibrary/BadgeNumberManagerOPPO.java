package com.wb.sc.badgenumberlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * The badge on the app icon of OPPO's launcher, set through its badge provider.
 */
public class BadgeNumberManagerOPPO {

    /**
     * Only the count is sent, with no package or class name. Failures are printed and ignored.
     */
    public static void setBadgeNumber(Context context, int number) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", number);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
