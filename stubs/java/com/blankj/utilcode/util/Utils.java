/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): keeps the application context used
 * by the other utils. */
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    static Context context() {
        return sContext;
    }
}
