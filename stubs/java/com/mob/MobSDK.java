/* Stand-in for MobSDK (ShareSDK's base): the Mob service can't be had; init only keeps the
 * context it is given. */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
