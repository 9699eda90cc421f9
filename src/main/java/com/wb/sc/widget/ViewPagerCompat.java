/*
 * ViewPager that reports a child of class com.amap.api.maps2d.MapView as always scrollable, so
 * drags on it stay with that view instead of switching pages.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerCompat extends ViewPager {
	public ViewPagerCompat(Context paramContext) {
		super(paramContext);
	}

	public ViewPagerCompat(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	@Override
	protected boolean canScroll(View paramView, boolean paramBoolean,
			int paramInt1, int paramInt2, int paramInt3)
	{
		// Compares the exact class name, so subclasses fall through to the normal check.
		if (!paramView.getClass().getName().equals("com.amap.api.maps2d.MapView")) {
			return super.canScroll(paramView, paramBoolean, paramInt1, paramInt2, paramInt3);
		}
		return true;
	}
}
