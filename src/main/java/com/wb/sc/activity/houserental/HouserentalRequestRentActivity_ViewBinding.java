/*
 * Binds the rent-request activity's views and click handlers. The two-argument constructor looks
 * up each required view by id under the source view and stores it in the target's fields. It
 * attaches debounced click listeners that forward to the target's onViewClicked overloads. The
 * four clickable views are kept in fields so unbind can detach their listeners. Bindings are
 * cleared once by unbind, after which the target reference is gone.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouserentalRequestRentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private HouserentalRequestRentActivity target;

  /**
   * Each clickable view is held only so unbind can remove the listener it was given.
   */
  private View view2131755411;

  private View view2131755281;

  private View view2131755283;

  private View view2131755284;

  public HouserentalRequestRentActivity_ViewBinding(HouserentalRequestRentActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalRequestRentActivity_ViewBinding(final HouserentalRequestRentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // tvContact and tvMobile are looked up as EditText, so the matching fields on the target must
    // accept an EditText.
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvRentDurationType = Utils.findRequiredViewAsType(source, R.id.tv_rentDurationType, "field 'tvRentDurationType'", TextView.class);
    // One lookup serves both the field and the click listener; the description string feeds the
    // exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_rentDurationType, "field 'llRentDurationType', method 'onViewClicked', and method 'onViewClicked'");
    target.llRentDurationType = Utils.castView(view, R.id.ll_rentDurationType, "field 'llRentDurationType'", LinearLayout.class);
    view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click on this row calls the View overload first and then the no-argument overload.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    // iv_cancel, tv_confirm and ll_car get a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouserentalRequestRentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etMonth = null;
    target.etMoney = null;
    target.tvContact = null;
    target.tvMobile = null;
    target.tvRentDurationType = null;
    target.llRentDurationType = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
