/* Stand-in for MiPush's MiPushClient: the push service can't be had. Nothing registers, so there is
 * never a reg id. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String id, String key) {
    }

    /** null, as before registration. */
    public static String getRegId(Context context) {
        return null;
    }
}
