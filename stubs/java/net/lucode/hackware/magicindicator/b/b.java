/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.b = UIUtil: a(Context, double) = dip2px.
 */
package net.lucode.hackware.magicindicator.b;

import android.content.Context;

public final class b {
    private b() {
    }

    public static int a(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
