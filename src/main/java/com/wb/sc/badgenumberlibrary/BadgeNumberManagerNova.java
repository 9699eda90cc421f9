package com.wb.sc.badgenumberlibrary;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * The badge on the app icon of Nova launcher, written to its unread-count provider.
 */
public class BadgeNumberManagerNova {

    /**
     * Insert failures are printed and ignored.
     */
    public static void setBadgeNumber(Context context, int number) {
        try {
            ContentValues values = new ContentValues();
            // The key is "package/launcher class", the same pair the other launchers take.
            values.put("tag", context.getPackageName() + "/" + BadgeNumberManagerHuaWei.launcherClassName(context));
            values.put("count", number);
            context.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
