/*
 * Lays its children out as wrapping rows. Each child keeps its measured size and is placed to the
 * right of the previous one until the row's width is used up; then a new row starts below.
 */
package com.wb.sc.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EaseViewGroup extends ViewGroup {
    public EaseViewGroup(Context context) {
        super(context);
    }

    public EaseViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Coordinates are relative to the group, so the usable row width is right - left.
        // childHeight tracks the tallest child of the current row and becomes the step down on a
        // wrap. Example with width 300 and children 120x40, 120x60, 120x50: the first two sit at x
        // 0 and x 120 on y 0. The third would end at 360, so it wraps to (0, 60).
        int childCount = getChildCount();
        int childHeight = 0;
        int horizontal = 0;
        int vertical = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);

            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // 按测量宽度水平排列，超出右边界时换行
            if (measuredWidth + horizontal > right - left) {
                horizontal = 0;
                vertical = childHeight + vertical;
                childHeight = 0;
            }
            if (measuredHeight > childHeight) {
                childHeight = measuredHeight;
            }

            childAt.layout(horizontal, vertical, horizontal + measuredWidth, measuredHeight + vertical);
            horizontal += measuredWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 测量所有子view
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Reports exactly the sizes from the specs, whatever the children need, so with
        // wrap_content the group takes all the space it was offered.
        setMeasuredDimension(width, height);
    }

    public void setItemOnClickListener() {
    }

    public interface OnMLViewGroupListener {

        void onItemClick(View view, int position, long id);
    }
}
