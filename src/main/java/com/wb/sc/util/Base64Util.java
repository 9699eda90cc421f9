package com.wb.sc.util;

import android.util.Base64;

/**
 * Decodes the Base64 text in which push and chat command messages carry a feed.
 */
public class Base64Util {

    public static byte[] decode(String str) {
        // Malformed text throws IllegalArgumentException rather than returning null.
        return Base64.decode(str, Base64.DEFAULT);
    }
}
