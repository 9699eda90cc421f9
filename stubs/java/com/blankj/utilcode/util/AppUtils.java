/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): facts about this app read from the
 * PackageManager. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** versionName of this app's own package, or "" if it cannot be read. */
    public static String getAppVersionName() {
        Context context = Utils.context();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info == null || info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
