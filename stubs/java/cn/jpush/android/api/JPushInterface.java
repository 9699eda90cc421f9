/* Stand-in for JPush's JPushInterface: the push service can't be had. Nothing registers or
 * connects. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
