/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served, under the
 * shortened names the app calls: a small working tab strip over a ViewPager.
 * b.a.a_2 = CommonNavigator: a row of title views from the adapter (spread over the width in adjust
 * mode) with the adapter's indicator drawn over the row; marks the selected tab.
 */
package net.lucode.hackware.magicindicator.b.a;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.a.a.a;
import net.lucode.hackware.magicindicator.b.a.a.c;
import net.lucode.hackware.magicindicator.b.a.a.d;

public class a_2 extends FrameLayout implements MagicIndicator.Navigator {
    private final LinearLayout titleContainer;
    private boolean adjustMode;
    private a adapter;
    private c indicator;
    private int selected;

    public a_2(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            onPageSelected(Math.min(selected, count - 1), false, null, 0);
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onPageSelected(int position, boolean animate, TimeInterpolator interpolator, long duration) {
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        selected = position;
        for (int i = 0; i < count; i++) {
            View v = titleContainer.getChildAt(i);
            if (v instanceof d) {
                if (i == position) {
                    ((d) v).onSelected(i, count);
                } else {
                    ((d) v).onDeselected(i, count);
                }
            }
        }
        if (indicator != null) {
            indicator.onSelected(titleContainer.getChildAt(position), animate, interpolator, duration);
        }
    }
}
