/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a small
 * working tab strip over a ViewPager.
 * MagicIndicator: the container that shows a navigator and passes page selections on to it.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    /** What a MagicIndicator shows (the CommonNavigator). */
    public interface Navigator {
        void onPageSelected(int position, boolean animate, android.animation.TimeInterpolator interpolator, long duration);
    }

    private Navigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        // Earlier navigators stay attached; the library removes them first.
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void onPageSelected(int position, android.animation.TimeInterpolator interpolator, long duration) {
        navigator.onPageSelected(position, true, interpolator, duration);
    }
}
