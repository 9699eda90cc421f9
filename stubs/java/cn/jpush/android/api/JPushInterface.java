/* Stand-in for JPush's JPushInterface: the push service can't be had. Nothing registers or
 * connects; init does nothing and setDebugMode only keeps the flag. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }
}
