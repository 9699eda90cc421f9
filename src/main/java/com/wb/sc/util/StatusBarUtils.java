/*
 * Sets an activity's status bar to a colour resource; below Lollipop nothing happens.
 */
package com.wb.sc.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/** Colours the window's status bar. */
public class StatusBarUtils {

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
