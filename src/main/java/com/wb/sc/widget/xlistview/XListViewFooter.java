/*
 * Builds the load-more row entirely in code. An outer vertical layout holds one centred horizontal
 * row with a spinner and a hint text. setState switches between the idle hint and the spinner with
 * the loading text. setContentVisible collapses that row, and setContentClickListener attaches tap
 * handling to it.
 */
package com.wb.sc.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer row of {@link XListView}, built in code: a hint ("查看更多") or a spinner with
 * "正在加载...". When load-more is off the content is GONE and the row takes no space.
 */
class XListViewFooter extends LinearLayout {

    /**
     * Only STATE_LOADING is tested by setState, so any other value, 1 included, gives the idle
     * look.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 2;

    private static final String HINT_NORMAL = "查看更多";
    private static final String HINT_LOADING = "正在加载...";

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;

    XListViewFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(10);
        content.setPadding(padding, padding, padding, padding);
        // Keeps the row at least 48dp tall while shown, even though the 14sp text plus padding
        // could measure less.
        content.setMinimumHeight(dp(48));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // GONE rather than INVISIBLE, so in the idle state the hint centres on its own with no
        // empty gap beside it.
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        content.addView(progressBar, progressParams);

        hintView = new TextView(context);
        hintView.setText(HINT_NORMAL);
        hintView.setTextColor(Color.parseColor("#666666"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setState(int newState) {
        boolean loading = newState == STATE_LOADING;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // Any value other than STATE_LOADING, such as STATE_NORMAL, hides the spinner and restores
        // the idle hint.
        hintView.setText(loading ? HINT_LOADING : HINT_NORMAL);
    }

    /** Shows or removes the footer's content; a hidden footer has no height. */
    void setContentVisible(boolean visible) {
        // The outer layout has no other child and no padding, so with the row GONE it measures
        // zero height.
        content.setVisibility(visible ? VISIBLE : GONE);
    }

    void setContentClickListener(OnClickListener listener) {
        content.setOnClickListener(listener);
        // Clickability follows the listener, so passing null also stops the row from taking taps.
        content.setClickable(listener != null);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel for positive sizes: 20dp at density 1.33 is 26.6, plus 0.5
        // is 27.1, cast to 27.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
