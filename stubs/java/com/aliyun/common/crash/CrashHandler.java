/* Stand-in for Aliyun's CrashHandler: the Aliyun SDK can't be had; init installs no handler. */
package com.aliyun.common.crash;

import android.content.Context;

public class CrashHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
