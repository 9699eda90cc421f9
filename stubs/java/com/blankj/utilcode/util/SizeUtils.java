/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): dp to pixel conversion. */
package com.blankj.utilcode.util;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Utils.context().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
