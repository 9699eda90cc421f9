package com.wb.sc.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more. Its own header row (position 0, not clickable) is
 * pulled open at the top of the list; released past its height it calls
 * {@link IXListViewListener#onRefresh()} and stays open until {@link #stopRefresh()}. The footer
 * row (added in setAdapter, after any footer of the caller) calls
 * {@link IXListViewListener#onLoadMore()} when the user scrolls to the end or taps it, until
 * {@link #stopLoadMore()}. Load-more is off until
 * {@link #setPullLoadEnable(boolean)} turns it on; refresh is on until turned off. Header and
 * footer are built in code.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Receives the refresh and load-more requests of an XListView. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The header moves this many times slower than the finger. */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * -1 means no gesture is tracked; onTouchEvent then takes the current event's position.
     */
    private float lastY = -1;
    private float downY = -1;
    private int touchSlop;
    private boolean dragging;
    private int scrollState = SCROLL_STATE_IDLE;

    private OnScrollListener userScrollListener;
    private IXListViewListener listViewListener;

    private XListViewHeader header;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;

    private XListViewFooter footer;
    private boolean footerAdded;
    private boolean enablePullLoad;
    private boolean pullLoading;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The list's own listener; the override below only stores the caller's.
        super.setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new XListViewHeader(context);
        // Added in init, before any adapter, so it is always position 0.
        addHeaderView(header, null, false);

        footer = new XListViewFooter(context);
        // Hidden until setPullLoadEnable(true).
        footer.setContentVisible(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once, just before the first adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            // Not selectable (false), so a tap on the footer comes only through its click
            // listener.
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    /** Turns pull-to-refresh on or off; when off the header stays closed and empty. */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        header.setContentVisible(enable);
        // A running refresh keeps its header open until stopRefresh.
        if (!enable && !pullRefreshing) {
            header.setState(XListViewHeader.STATE_NORMAL);
            header.setVisibleHeight(0);
        }
    }

    /**
     * Turns load-more on or off. On shows the footer with "查看更多" and ends any load in progress;
     * off removes the footer.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Ends a running load without telling the listener; a later stopLoadMore then does
        // nothing.
        pullLoading = false;
        footer.setState(XListViewFooter.STATE_NORMAL);
        if (enable) {
            footer.setContentVisible(true);
            footer.setContentClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footer.setContentVisible(false);
            footer.setContentClickListener(null);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    /** Ends a refresh: the header closes. Does nothing when no refresh is running. */
    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            header.setState(XListViewHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /** Ends a load-more: the footer goes back to "查看更多". */
    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /** Text shown in the header as the last refresh time, e.g. "刚刚". */
    public void setRefreshTime(String time) {
        header.setRefreshTime(time);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The list listens to its own scrolling; the caller's listener is called from there.
        userScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A row may take the down event itself; remember where the gesture started anyway.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onGestureStart(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void onGestureStart(MotionEvent ev) {
        lastY = ev.getRawY();
        downY = ev.getRawY();
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also -1 when the down event was never seen, e.g. after the last gesture ended.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        if (downY == -1) {
            downY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onGestureStart(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Positive while the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A small wobble of a tap does not start a pull.
                boolean moved = dragging || Math.abs(ev.getRawY() - downY) > touchSlop;
                // An open header follows the finger both ways; a closed one opens only when
                // pulling down with the list at its top.
                if (moved && enablePullRefresh && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || (deltaY > 0 && isAtTop()))) {
                    startDragging(ev);
                    // The header grows slower than the finger: a 90 px move opens it 50 px.
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    return true;
                }
                if (dragging) {
                    // Header pushed back closed; the list does not take over mid-gesture.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                lastY = -1;
                downY = -1;
                boolean wasDragging = dragging;
                dragging = false;
                // On release an open header past its content height starts a refresh; it then
                // closes, or settles at full height while refreshing.
                if (header.getVisibleHeight() > 0) {
                    // No refresh starts while a load-more runs.
                    if (enablePullRefresh && !pullRefreshing && !pullLoading
                            && header.getVisibleHeight() > header.getContentHeight()) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (wasDragging) {
                    // Consumed, so the list does not take the release as a tap.
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** On the first pulling move, cancels the list's own handling of the gesture (no tap, no fling). */
    private void startDragging(MotionEvent ev) {
        if (!dragging) {
            dragging = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // The cancel goes to ListView directly so it drops its pressed row and pending click;
            // a copy is sent so ev stays untouched.
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
    }

    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        // The first row's top at the top padding means the list is not scrolled.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    private boolean isLastRowVisible() {
        // getCount counts header and footer, so this is true once the footer row shows.
        return getLastVisiblePosition() >= getCount() - 1;
    }

    private void updateHeaderHeight(float delta) {
        // The cast cuts fractions: a 1 px finger move gives 0.55, which adds nothing.
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (!pullRefreshing) {
            header.setState(header.getVisibleHeight() > header.getContentHeight()
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows.
        setSelection(0);
    }

    /** Closes the header, or sets it to its full height while a refresh runs. */
    private void resetHeaderHeight() {
        int height = header.getVisibleHeight();
        // While refreshing, a header pushed below full height is left where it is; only one pulled
        // past it snaps back.
        if (pullRefreshing && height <= header.getContentHeight()) {
            return;
        }
        header.setVisibleHeight(pullRefreshing ? header.getContentHeight() : 0);
    }

    private void startRefresh() {
        pullRefreshing = true;
        header.setState(XListViewHeader.STATE_REFRESHING);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Loads never overlap and never start during a refresh.
        if (!enablePullLoad || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footer.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Catches a scroll that stops with the footer on screen.
        if (scrollState == SCROLL_STATE_IDLE && shouldAutoLoad()) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            // The caller's listener hears every event after the list's own handling.
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only scrolling by the user loads more, so a short list does not keep loading by itself.
        if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount
                && shouldAutoLoad()) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Load-more is on, idle, there are rows of data and the footer row is on screen. */
    private boolean shouldAutoLoad() {
        // getCount includes the header and footer rows: with no data it is 2, equal to their sum,
        // so nothing loads.
        return enablePullLoad && !pullLoading && !pullRefreshing && footerAdded
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && isLastRowVisible();
    }
}
