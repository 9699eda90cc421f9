/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.a.d.a = ColorTransitionPagerTitleView: a SimplePagerTitleView whose colour changes with the
 * selection.
 */
package net.lucode.hackware.magicindicator.b.a.d;

import android.content.Context;

public class a extends b {
    public a(Context context) {
        super(context);
    }
}
