/* Stand-in for MiPush's MiPushClient, under the short ProGuard name the app calls: the push
 * service can't be had. Nothing registers, so there is never a reg id. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class f {

    /** MiPushClient.registerPush. */
    public static void a(Context context, String id, String key) {
    }

    /** MiPushClient.getRegId: null, as before registration. */
    public static String n(Context context) {
        return null;
    }
}
