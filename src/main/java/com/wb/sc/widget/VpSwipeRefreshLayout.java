/*
 * Swipe-to-refresh layout that stops intercepting once a gesture turns out to be horizontal, so a
 * ViewPager inside can page while vertical pulls still reach the refresh handling. Start
 * coordinates from the down event and a per-gesture flag carry state between calls.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends  SwipeRefreshLayout {

    /**
     * System touch slop in pixels; horizontal travel must exceed it before a gesture counts as a
     * page drag.
     */
    private final int mTouchSlop;
    /**
     * 按下时的x，y坐标 *
     */
    private float startX, startY;
    /**
     * ViewPager是否正在拖拽中
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) { // 如果正在拖拽，则ViewPager直接拦截，由ViewPager进行拖拽
                    intercept = false;
                } else {
                    float endY = ev.getY();
                    float distanceX = Math.abs(ev.getX() - startX);
                    float distanceY = Math.abs(endY - startY);
                    // Horizontal wins only past the slop and over the vertical travel: with slop
                    // 8, dx 20 and dy 5 it becomes a pager drag, while dx 20 and dy 25 goes to the
                    // refresh layout.
                    if (distanceX > mTouchSlop && distanceX > distanceY) {
                        mIsVpDragger = true;
                        intercept = false; // 由viewPager拦截，自己处理滑动
                    } else {
                        intercept = super.onInterceptTouchEvent(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();

                mIsVpDragger = false;// ACTION_DOWN时重置数据
                // 否则传递给子View中拦截
                intercept = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;

            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;

    }
}
