/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.a.a.a = CommonNavigatorAdapter: the number of tabs, each tab's title view and the indicator.
 */
package net.lucode.hackware.magicindicator.b.a.a;

import android.content.Context;

public abstract class a {
    public abstract int getCount();

    public abstract d getTitleView(Context context, int index);

    public abstract c getIndicator(Context context);
}
