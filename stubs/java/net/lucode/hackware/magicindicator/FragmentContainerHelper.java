/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a small
 * working tab strip over a ViewPager.
 * FragmentContainerHelper: tells the indicator which page is selected, with an animation
 * interpolator and duration.
 */
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator indicator;
    private Interpolator interpolator;
    /**
     * Default 0 means no slide; the library defaults to 150 ms.
     */
    private long duration;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        indicator.onPageSelected(selectedIndex, interpolator, duration);
    }
}
