/*
 * Reads and writes string values in the private preferences file "smartCommunity". The file is
 * held in a static that init sets from the application context.
 */
package com.wb.sc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; init must run first (MainApplication.onCreate).
 */
public class SharedPreferenceUtil {
    private static final String NAME = "smartCommunity";
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setInfoToShared(String key, String value) {
        // commit writes to disk synchronously on the calling thread before it returns.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getInfoFromShared(String key) {
        // A missing key reads as an empty string.
        return getInfoFromShared(key, "");
    }

    public static String getInfoFromShared(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
}
