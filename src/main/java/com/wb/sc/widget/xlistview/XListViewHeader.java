package com.wb.sc.widget.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header row of {@link XListView}, built in code. Its visible height follows the
 * finger; the content (arrow or spinner, hint and last refresh time) is anchored to the bottom,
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
    private final ArrowView arrowView;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    private final int contentHeight;
    private int state = STATE_NORMAL;

    XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentHeight = dp(60);

        // The container's height is the header's visible height; it starts closed.
        container = new LinearLayout(context);
        container.setGravity(Gravity.BOTTOM);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

        FrameLayout iconBox = new FrameLayout(context);
        arrowView = new ArrowView(context);
        iconBox.addView(arrowView, new FrameLayout.LayoutParams(dp(16), dp(28), Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(INVISIBLE);
        iconBox.addView(progressBar, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.rightMargin = dp(12);
        content.addView(iconBox, iconParams);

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
        content.addView(new View(context), new LayoutParams(dp(44), 1));
    }

    /** Height the header must be pulled open past to trigger a refresh. */
    int getContentHeight() {
        return contentHeight;
    }

    void setState(int newState) {
        if (newState == state) {
            return;
        }
        switch (newState) {
            case STATE_READY:
                arrowView.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                arrowView.animate().rotation(180f).setDuration(180).start();
                hintView.setText(HINT_READY);
                break;
            case STATE_REFRESHING:
                arrowView.animate().cancel();
                arrowView.setRotation(0f);
                arrowView.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                hintView.setText(HINT_LOADING);
                break;
            default:
                newState = STATE_NORMAL;
                arrowView.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                if (state == STATE_READY) {
                    arrowView.animate().rotation(0f).setDuration(180).start();
                } else {
                    arrowView.animate().cancel();
                    arrowView.setRotation(0f);
                }
                hintView.setText(HINT_NORMAL);
                break;
        }
        state = newState;
    }

    void setRefreshTime(String time) {
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setText(TIME_PREFIX + time);
            timeView.setVisibility(VISIBLE);
        }
    }

    /** Hides or shows the arrow, hint and time; a hidden header stays closed. */
    void setContentVisible(boolean visible) {
        content.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            container.setLayoutParams(lp);
        }
    }

    int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /** A downward arrow drawn in code; rotated by 180 degrees it points up. */
    private static class ArrowView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#999999"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float stroke = paint.getStrokeWidth();
            float cx = w / 2f;
            float bottom = h - stroke;
            path.reset();
            path.moveTo(cx, stroke);
            path.lineTo(cx, bottom);
            path.moveTo(stroke, bottom - (w / 2f - stroke));
            path.lineTo(cx, bottom);
            path.lineTo(w - stroke, bottom - (w / 2f - stroke));
            canvas.drawPath(path, paint);
        }
    }
}
