/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): starting activities from the
 * application context. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the intent from the application context (adding FLAG_ACTIVITY_NEW_TASK). */
    public static void startActivity(Intent intent) {
        // The library starts from the top activity when there is one; this stub always uses
        // Utils.context().
        Context context = Utils.context();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
