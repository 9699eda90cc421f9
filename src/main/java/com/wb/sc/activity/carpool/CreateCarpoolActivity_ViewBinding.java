/*
 * Connects CreateCarpoolActivity to its layout, storing the title, the top-right button, the
 * pager, the tab layout and the back icon in the activity's fields. Only the back icon is
 * clickable, through a debounced listener that calls onViewClicked. unbind clears those fields and
 * that listener, and may run only once.
 */
package com.wb.sc.activity.carpool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.ViewPagerCompat;
import com.wb.sc.widget.xtablayout.XTabLayout;

public class CreateCarpoolActivity_ViewBinding implements Unbinder {
	private CreateCarpoolActivity target;

	private View view7f0902c6;

	public CreateCarpoolActivity_ViewBinding(CreateCarpoolActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every view here is required, so a missing id or a wrong type fails at binding time with the
	 * given field description.
	 */
	public CreateCarpoolActivity_ViewBinding(final CreateCarpoolActivity target, View source) {
		this.target = target;

		View view;
		target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
		target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerCompat.class);
		target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
		view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
		target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
		view7f0902c6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// onViewClicked takes no argument, so the clicked view is not passed on.
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		CreateCarpoolActivity target = this.target;
		// Calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTopTextTitle = null;
		target.btnTopRight = null;
		target.mViewPager = null;
		target.xTablayout = null;
		target.ivLeft = null;

		view7f0902c6.setOnClickListener(null);
		view7f0902c6 = null;
	}
}
