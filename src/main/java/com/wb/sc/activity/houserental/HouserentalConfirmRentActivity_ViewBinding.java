/*
 * Butter Knife binding for the confirm-rent screen: it looks up each annotated view in a root
 * view, assigns it to the activity's fields, and routes clicks on the cancel icon, confirm button,
 * payment row and date row to onViewClicked. It keeps the four clickable views so unbind can
 * detach their listeners and drop every field reference, after which the binding cannot be used
 * again.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouserentalConfirmRentActivity_ViewBinding implements Unbinder {
  private HouserentalConfirmRentActivity target;

  /**
   * Kept only so unbind can remove the listener; the other three View fields serve the same
   * purpose.
   */
  private View ivCancelView;

  private View tvConfirmView;

  private View llPaywayView;

  private View llDateView;

  public HouserentalConfirmRentActivity_ViewBinding(HouserentalConfirmRentActivity target) {
    // Uses the window's decor view as root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalConfirmRentActivity_ViewBinding(final HouserentalConfirmRentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener lets rapid taps across these views fire once, then forwards the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName, and llCar below, are bound without a click handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tvPayway'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payway, "field 'llPayway' and method 'onViewClicked'");
    target.llPayway = Utils.castView(view, R.id.ll_payway, "field 'llPayway'", LinearLayout.class);
    llPaywayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouserentalConfirmRentActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail on any later call.
    this.target = null;

    target.ivCancel = null;
    target.tvName = null;
    target.tvConfirm = null;
    target.tvContact = null;
    target.tvMobile = null;
    target.etMoney = null;
    target.llCar = null;
    target.tvDuration = null;
    target.tvPayway = null;
    target.llPayway = null;
    target.tvStartDate = null;
    target.llDate = null;

    // Listeners are detached so the views stop referencing this binding and, through it, the
    // activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llPaywayView.setOnClickListener(null);
    llPaywayView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
