/*
 * Lays out one weighted TextView per pager page inside a horizontal scroll view. The shared
 * selected field is the single selection state: tab taps, pager page changes and the indicator
 * drawing all read it. selectTab changes it, recolours every tab, repaints the strip and then
 * notifies the current listener. Nothing appears until setupWithViewPager builds the tabs, and
 * each later call rebuilds them from the adapter.
 */
package com.wb.sc.widget.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip bound to a ViewPager: one tab per page title, equal widths, the selected tab coloured
 * and underlined by an indicator of a settable width. setupWithViewPager makes a tab tap turn the
 * pager and a page swipe select its tab; a listener set afterwards replaces the tap-to-page part,
 * so such a listener turns the pager itself.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * For a change, onTabUnselected for the old tab always comes before onTabSelected for the new
     * one. Tapping the current tab only fires onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final int position;
        private final TextView view;

        /**
         * The text is the adapter's page title, so a null title gives an empty tab.
         */
        Tab(int position, CharSequence text) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap goes through the same selectTab path as a pager swipe.
                    select();
                }
            });
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    private static final int SELECTED_COLOR = Color.parseColor("#6EC2C7");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    /**
     * A tab's index in this list equals its position and its pager page.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final LinearLayout strip;
    /**
     * Null before the first selection and right after a rebuild; drawIndicator draws nothing then.
     */
    private Tab selected;
    /**
     * Any value of zero or less, including this -1, makes the indicator span the whole tab.
     */
    private int indicatorWidth = -1;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the view's width so the equal weights split the full width
        // between the tabs.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // Drawn after the children, so the indicator lies on top of the tab views.
                drawIndicator(canvas);
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void drawIndicator(Canvas canvas) {
        if (selected == null) {
            return;
        }
        View v = selected.view;
        // Capped at the tab's width. With indicatorWidth 40 and a 120px tab the width is 40 and
        // left is the tab's left plus 40; with 200 it clamps to 120.
        int width = indicatorWidth > 0 ? Math.min(indicatorWidth, v.getWidth()) : v.getWidth();
        int left = v.getLeft() + (v.getWidth() - width) / 2;
        // Two dp, truncated: at density 1.5 this gives 3px, and at 0.75 it gives 1px.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(left, strip.getHeight() - height, left + width, strip.getHeight(), indicatorPaint);
    }

    public void setupWithViewPager(final ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        // Clearing this makes the first selectTab below count as a change instead of a reselect.
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs and no selection.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            // Zero width with weight 1 gives every tab an equal share.
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager check makes a listener from an earlier binding ignore events once
                // another pager is bound. The size check skips pages added after the tabs were
                // built. The selected check stops the setCurrentItem echo of a tap from selecting
                // again.
                if (viewPager == pager && position < tabs.size() && tabs.get(position) != selected) {
                    selectTab(tabs.get(position));
                }
            }
        });
        // Replaces any listener set earlier, and a later call to setOnTabSelectedListener replaces
        // this one.
        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The resulting onPageSelected finds this tab already selected, because selectTab
                // sets it before calling back.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        if (count > 0) {
            // Clamps the pager's current item; for example, item 5 with 3 pages selects tab 2.
            selectTab(tabs.get(Math.min(pager.getCurrentItem(), count - 1)));
        }
    }

    /** Width of the line under the selected tab, in pixels. */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        // Repaints only the strip, where the indicator is drawn.
        strip.invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab getTabAt(int index) {
        // Returns null for an index outside the built tabs instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void selectTab(Tab tab) {
        // Reselecting skips the recolouring and repaint and fires only onTabReselected.
        if (selected == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        // Set before the callbacks run, so listeners and the pager echo already see the new tab.
        selected = tab;
        for (Tab t : tabs) {
            t.view.setTextColor(t == tab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        strip.invalidate();
        // No onTabUnselected fires for the first selection after a rebuild.
        if (old != null && listener != null) {
            listener.onTabUnselected(old);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
