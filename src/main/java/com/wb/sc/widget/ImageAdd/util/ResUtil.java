package com.wb.sc.widget.ImageAdd.util;

import android.content.Context;

/**
 * Keeps the application context for the image-adding widgets. {@link #init(Context)} is called
 * once from the Application.
 */
public class ResUtil {

    private static Context context;

    private ResUtil() {
    }

    public static void init(Context context) {
        // The application context is stored so this static field does not keep an Activity alive.
        ResUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
