/*
 * Connects CarpoolRequestCarCarryActivity to its layout. Each bound view is looked up in the
 * source view, checked against the expected type and stored in the activity's field. Every
 * clickable view gets a debounced listener that forwards to onViewClicked. The clickable views are
 * also kept in this class's own fields so that unbind can detach their listeners. unbind nulls the
 * activity's fields and may run only once.
 */
package com.wb.sc.activity.carpool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.wb.sc.R;

public class CarpoolRequestCarCarryActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null target marks the binding as already released.
	 */
	private CarpoolRequestCarCarryActivity target;

	/**
	 * Clickable views kept so unbind can detach their listeners. iv_start_pos, iv_end_pos,
	 * btn_confirm and ll_passenger_number have no activity field, so these are their only
	 * references here.
	 */
	private View view7f0902c6;
	private View view7f090161;
	private View view7f090166;
	private View view7f0902ba;
	private View view7f0902b8;
	private View view7f0902bb;
	private View view7f090053;

	public CarpoolRequestCarCarryActivity_ViewBinding(CarpoolRequestCarCarryActivity target) {
		// Binds against the window's decor view, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public CarpoolRequestCarCarryActivity_ViewBinding(final CarpoolRequestCarCarryActivity target, View source) {
		this.target = target;

		View view;
		target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
		// findRequiredView throws, using the description string, if the id is missing from the
		// layout; castView then checks the type, here ImageView.
		view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
		target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
		view7f0902c6 = view;
		// The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_start_pos, "field 'tvStartPos' and method 'onViewClicked'");
		target.tvStartPos = Utils.castView(view, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
		view7f090161 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_end_pos, "field 'tvEndPos' and method 'onViewClicked'");
		target.tvEndPos = Utils.castView(view, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
		view7f090166 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvPassengerNumber = Utils.findRequiredViewAsType(source, R.id.tv_passenger_number, "field 'tvPassengerNumber'", TextView.class);
		target.tvRelate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'tvRelate'", EditText.class);
		target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
		target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
		target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
		target.tvPathTime = Utils.findRequiredViewAsType(source, R.id.tv_path_time, "field 'tvPathTime'", TextView.class);
		target.tvPathMoney = Utils.findRequiredViewAsType(source, R.id.tv_path_money, "field 'tvPathMoney'", TextView.class);
		// Views bound only for their click get no activity field; their id still reaches
		// onViewClicked through v.
		view = Utils.findRequiredView(source, R.id.iv_start_pos, "method 'onViewClicked'");
		view7f0902ba = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_end_pos, "method 'onViewClicked'");
		view7f0902b8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
		view7f090053 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_passenger_number, "method 'onViewClicked'");
		view7f0902bb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		CarpoolRequestCarCarryActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTopTextTitle = null;
		target.ivLeft = null;
		target.tvStartPos = null;
		target.tvEndPos = null;
		target.tvPassengerNumber = null;
		target.tvRelate = null;
		target.tvTel = null;
		target.mapView = null;
		target.llMap = null;
		target.tvPathTime = null;
		target.tvPathMoney = null;

		// Listeners are detached because each one holds the activity, so the views stop
		// referencing it after unbinding.
		view7f0902c6.setOnClickListener(null);
		view7f0902c6 = null;
		view7f090161.setOnClickListener(null);
		view7f090161 = null;
		view7f090166.setOnClickListener(null);
		view7f090166 = null;
		view7f0902ba.setOnClickListener(null);
		view7f0902ba = null;
		view7f0902b8.setOnClickListener(null);
		view7f0902b8 = null;
		view7f090053.setOnClickListener(null);
		view7f090053 = null;
		view7f0902bb.setOnClickListener(null);
		view7f0902bb = null;
	}
}
