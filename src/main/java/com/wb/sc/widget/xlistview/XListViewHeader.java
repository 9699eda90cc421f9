package com.wb.sc.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header row of {@link XListView}, built in code. Its visible height follows the
 * finger; the content (spinner while refreshing, hint and last refresh time) is anchored to the bottom,
 * so it slides into view as the header opens.
 */
class XListViewHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_REFRESHING = 2;

    private static final String HINT_NORMAL = "下拉刷新";
    private static final String HINT_READY = "松开刷新数据";
    private static final String HINT_LOADING = "正在加载...";
    private static final String TIME_PREFIX = "上次更新时间：";

    private final LinearLayout container;
    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    /**
     * 60 dp in pixels. It is the fixed content height and also the refresh threshold that
     * getContentHeight reports.
     */
    private final int contentHeight;

    XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentHeight = dp(60);

        // The container's height is the header's visible height; it starts closed.
        container = new LinearLayout(context);
        // With bottom gravity, content taller than the container sits at its bottom edge and loses
        // its top. This is why it appears from the bottom up as the container grows.
        container.setGravity(Gravity.BOTTOM);
        // A height of 0 means the header starts closed. This layout-param height is what
        // getVisibleHeight reads back.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // INVISIBLE rather than GONE keeps the 24 dp icon and its 12 dp margin in place, so the
        // texts don't shift when refreshing starts.
        progressBar.setVisibility(INVISIBLE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        content.addView(progressBar, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        hintView = new TextView(context);
        hintView.setText(HINT_NORMAL);
        hintView.setTextColor(Color.parseColor("#666666"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setVisibility(GONE);
        texts.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Keeps the texts centred on the screen rather than beside the icon.
        content.addView(new View(context), new LayoutParams(dp(36), 1));
    }

    /** Height the header must be pulled open past to trigger a refresh. */
    int getContentHeight() {
        return contentHeight;
    }

    /**
     * Unknown values show the normal hint. The spinner shows only in STATE_REFRESHING.
     */
    void setState(int newState) {
        progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : INVISIBLE);
        hintView.setText(newState == STATE_READY ? HINT_READY
                : newState == STATE_REFRESHING ? HINT_LOADING : HINT_NORMAL);
    }

    void setRefreshTime(String time) {
        // Null or empty hides the time line instead of showing the prefix alone.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setText(TIME_PREFIX + time);
            timeView.setVisibility(VISIBLE);
        }
    }

    /** Hides or shows the spinner, hint and time; a hidden header stays closed. */
    void setContentVisible(boolean visible) {
        content.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    void setVisibleHeight(int height) {
        // Clamped because a negative layout height would be read as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), not as closed.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Skips the relayout request when a move event leaves the height unchanged.
        if (lp.height != height) {
            lp.height = height;
            container.setLayoutParams(lp);
        }
    }

    int getVisibleHeight() {
        // Returns the last height set, which is correct even before a layout pass has run.
        return container.getLayoutParams().height;
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
