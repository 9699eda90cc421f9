/*
 * Generated ButterKnife binding for the car-owner request screen. The constructor looks up each
 * annotated view, assigns it to the activity, and wires the cancel, confirm and car-row views to
 * onViewClicked. The three clickable views are kept in fields so unbind() can detach their
 * listeners, and unbind() may run only once.
 */
package com.wb.sc.activity.carpool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class CarpoolCarownerMoneySelectActivity_ViewBinding implements Unbinder {
  private CarpoolCarownerMoneySelectActivity target;

  private View ivCancelClickView;

  private View tvConfirmClickView;

  private View llCarClickView;

  public CarpoolCarownerMoneySelectActivity_ViewBinding(CarpoolCarownerMoneySelectActivity target) {
    // Without an explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarpoolCarownerMoneySelectActivity_ViewBinding(
      final CarpoolCarownerMoneySelectActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used both as the field and as the click target; the message text appears in
    // the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    // ll_car has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
    llCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarpoolCarownerMoneySelectActivity target = this.target;
    // A second unbind call fails here instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvName = null;
    target.tvConfirm = null;
    target.tvCar = null;
    target.etMoney = null;
    target.tvContact = null;
    target.tvMobile = null;

    // Listeners are removed so the views stop holding a reference back to the activity.
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    llCarClickView.setOnClickListener(null);
    llCarClickView = null;
  }
}
