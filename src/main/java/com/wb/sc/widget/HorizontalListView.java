/*
 * Tracks scrolling as a pixel offset. Gestures move nextX, and each onLayout clamps it to 0..maxX
 * and shifts the shown children by its difference from currentX. It then moves children pushed
 * wholly past either edge into a recycle queue, asks the adapter for new rows at the edges, and
 * lays the row out left to right from displayOffset. Flings run on a Scroller whose position is
 * read at layout time, and another layout is posted until the fling finishes.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's rows side by side and scrolls sideways (after the public devsmart
 * HorizontalListView): rows are made as they scroll into view and recycled as they leave it; a tap on a row
 * goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /** Adapter positions of the first and one past the last child shown. */
    private int leftIndex = -1;
    /**
     * With leftIndex -1 and rightIndex 0 nothing is shown. Child i holds adapter position
     * leftIndex + 1 + i, which the tap handler relies on.
     */
    private int rightIndex = 0;
    /**
     * currentX is the offset the children are laid out for; nextX is the offset the latest gesture
     * or fling asks for.
     */
    private int currentX;
    private int nextX;
    /**
     * The largest scroll offset. It is known only once the last row has been added, so until then
     * scrolling toward later rows has no cap.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * The left coordinate of the first child, zero or negative once the row has scrolled.
     */
    private int displayOffset;
    private final Scroller scroller;
    private final GestureDetector gesture;
    private final Queue<View> recycled = new LinkedList<View>();
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the scroll position: onLayout rebuilds the children but carries currentX over
            // into nextX.
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data starts over from the first row at offset 0.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch-down stops any running fling, so the content halts under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which moves toward later rows;
                // clamping happens in onLayout.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling has negative velocity but should
                // raise the offset. The bounds 0 and maxX stop the fling at either end.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // For example, with leftIndex 4, child 0 is adapter position 5.
                        int position = leftIndex + 1 + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private synchronized void reset() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The non-short-circuit | makes both the children and the gesture detector see every
        // event. The event counts as handled if either one takes it.
        return super.dispatchTouchEvent(ev) | gesture.onTouchEvent(ev);
    }

    private void addAndMeasure(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // AT_MOST with the list's own size lets a row be at most as wide and tall as the view.
        // Measuring here means getMeasuredWidth is valid for the edge arithmetic below.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // All children are rebuilt from the adapter, but the old currentX becomes the target, so
        // the list stays where it was.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // For example, with maxX 500, a drag to 620 becomes 500, and a drag before the start
        // becomes 0.
        nextX = Math.max(0, Math.min(nextX, maxX));
        // dx is how far the children move this pass: negative when scrolling toward later rows.
        int dx = currentX - nextX;

        // drop the children that left the view, then fill both edges
        while (getChildCount() > 0 && getChildAt(0).getRight() + dx <= 0) {
            // The removed child's width no longer lies before the row, so displayOffset moves
            // forward to the next child's left.
            displayOffset += getChildAt(0).getMeasuredWidth();
            recycled.offer(getChildAt(0));
            removeViewInLayout(getChildAt(0));
            leftIndex++;
        }
        while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() + dx >= getWidth()) {
            recycled.offer(getChildAt(getChildCount() - 1));
            removeViewInLayout(getChildAt(getChildCount() - 1));
            rightIndex--;
        }
        int rightEdge = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        // Fill while the shifted right edge is short of the view's width. When the last row is
        // placed, maxX becomes the offset that puts its right edge at the view's right edge: with
        // currentX 0, total width 900 and a view of 400, maxX is 500; it is 0 when the rows fit.
        while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {
            View child = adapter.getView(rightIndex, recycled.poll(), this);
            addAndMeasure(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightIndex == adapter.getCount() - 1) {
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightIndex++;
        }
        int leftEdge = getChildCount() == 0 ? 0 : getChildAt(0).getLeft();
        // Fill leftward while a gap shows at the left and earlier rows remain. Each new child
        // moves displayOffset left by its own width.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = adapter.getView(leftIndex, recycled.poll(), this);
            addAndMeasure(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftIndex--;
        }
        if (getChildCount() > 0) {
            // The shift is applied once, to the first child's left. The rest are laid end to end
            // from there, each at the top with its measured height.
            displayOffset += dx;
            int x = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
        // The next layout measures its shift from this offset.
        currentX = nextX;
        // While a fling is running, another layout is posted so the Scroller's next position gets
        // picked up.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
