/* Stand-in for MobSDK (ShareSDK's base): the Mob service can't be had; init does nothing. */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context ctx) {
    }
}
