/*
 * Single-method callback through which an implementer receives a boolean scroll state.
 */
package com.wb.sc.activity.forum;

public interface ScrollViewCallScrollListener {
    public void canScoll(boolean state);
}
