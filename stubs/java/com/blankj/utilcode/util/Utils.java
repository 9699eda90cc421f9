/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): keeps the application context used
 * by the other utils. */
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {

    private static volatile Context sContext;

    private Utils() {
    }

    /** Keeps the application context of {@code context}. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /** The context given to init, or else the current Application found through ActivityThread. */
    static Context context() {
        Context context = sContext;
        if (context != null) {
            return context;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                init((Context) app);
                return sContext;
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IllegalStateException("Utils.init(context) has not been called");
    }
}
