/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a small
 * working tab strip over a ViewPager.
 * IPagerIndicator: the mark under the selected tab; told where the selected title is.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.animation.TimeInterpolator;
import android.view.View;

public interface IPagerIndicator {
    void onSelected(View title, boolean animate, TimeInterpolator interpolator, long duration);
}
