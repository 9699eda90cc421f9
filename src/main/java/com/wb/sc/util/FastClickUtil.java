package com.wb.sc.util;

import android.os.SystemClock;

/**
 * Guards a button against a second tap: a click within {@link #MIN_DELAY} ms of the last accepted one
 * counts as fast.
 */
public class FastClickUtil {
    private static final long MIN_DELAY = 500;
    /**
     * One clock for every caller: a tap on any guarded button blocks all of them for 500 ms. 0
     * means no click yet.
     */
    private static long lastClick;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_DELAY) {
            return true;
        }
        // Only accepted clicks move it.
        lastClick = now;
        return false;
    }

    public static boolean isNotFastClick() {
        return !isFastClick();
    }
}
