package com.wb.sc.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sets the push tags and alias of this device, each call under a new sequence number.
 */
public class TagAliasOperatorHelper {
    /**
     * Shared by both setters, so each request gets its own number; it starts at 1 and only grows.
     */
    private static int sequence = 1;

    public static void setCustomTag(Context context, Set<String> tags) {
        JPushInterface.setTags(context, sequence++, tags);
    }

    public static void setCustomAlias(Context context, String alias) {
        JPushInterface.setAlias(context, sequence++, alias);
    }
}
