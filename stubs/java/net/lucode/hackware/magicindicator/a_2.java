/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * a_2 = FragmentContainerHelper: tells the indicator which page is selected, with an animation
 * interpolator (a(Interpolator)) and duration (b(int)); a(int) = handlePageSelected.
 */
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class a_2 {
    private final MagicIndicator indicator;
    private Interpolator interpolator;
    private long duration;

    public a_2(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public void a(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void b(int duration) {
        this.duration = duration;
    }

    public void a(int selectedIndex) {
        indicator.onPageSelected(selectedIndex, interpolator, duration);
    }
}
