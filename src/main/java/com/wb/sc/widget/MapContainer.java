/*
 * Wraps a map in a layout that, while it is being touched, asks the registered listener to stop a
 * parent from intercepting touches, and releases that hold when the gesture ends; the container
 * never intercepts and consumes touches that reach it.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MapContainer extends LinearLayout {
	OnMapContainerCanMoveListener canMoveListener;
	public void setCanMoveListener(OnMapContainerCanMoveListener canMoveListener)
	{
		this.canMoveListener = canMoveListener;
	}

	public MapContainer(Context context) {
		super(context);
	}

	public MapContainer(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public MapContainer(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		// Action code 1 releases the hold; any other action keeps asking the parent not to
		// intercept. Returning false still lets children receive every event.
		if (paramMotionEvent.getAction() == 1) {
			setScrollViewState(false);
		} else {
			setScrollViewState(true);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		return true;
	}

	private void setScrollViewState(boolean isDisable)
	{
		if (this.canMoveListener != null) {
			canMoveListener.requestDisallowInterceptTouchEvent(isDisable);
		}
	}

	public static abstract interface OnMapContainerCanMoveListener {
		public abstract void requestDisallowInterceptTouchEvent(boolean isDisable);
	}
}
