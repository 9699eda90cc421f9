/*
 * Holds the string names of the app's custom JPush and Mi push permissions.
 */
package com.wb.sc;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.wb.sc.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.wb.sc.permission.MIPUSH_RECEIVE";
    }
}
