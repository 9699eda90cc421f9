/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.a.a.c = IPagerIndicator: the mark under the selected tab; told where the selected title is.
 */
package net.lucode.hackware.magicindicator.b.a.a;

import android.animation.TimeInterpolator;
import android.view.View;

public interface c {
    void onSelected(View title, boolean animate, TimeInterpolator interpolator, long duration);
}
