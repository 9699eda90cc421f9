/* Stand-in for Bugly's CrashReport: the crash-report service can't be had; nothing is installed
 * and nothing is sent. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
