/*
 * getSingleton creates the one instance on its first call, under the class lock, and returns that
 * same instance afterwards whatever context is passed.
 */
package com.wb.sc.widget.vodplayerview.view.download;

import android.content.Context;

/** The player's store of downloaded videos, one for the application. */
public class DownloadDataProvider {

    private static DownloadDataProvider singleton;

    private final Context context;

    private DownloadDataProvider(Context context) {
        // Only the application context is kept, so the store outlives any one screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (singleton == null) {
            singleton = new DownloadDataProvider(context);
        }
        return singleton;
    }
}
