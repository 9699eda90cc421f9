package com.wb.sc.util;

/**
 * Keys of the values kept in shared preferences.
 */
public class SPConstans {
    /**
     * Changing a key string leaves values already stored under the old key unread.
     */
    public static final String SP_TOKEN = "token";
    public static final String SP_USERIINFO = "userInfo";
}
