/* Stand-in for JPush's JPushInterface: the push service can't be had. Nothing registers or
 * connects, and tags and alias go nowhere. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Unlike JPush, whose init starts its push service, this does nothing.
     */
    public static void init(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
