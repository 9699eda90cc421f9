/*
 * Fills CarCreateActivity's four view fields by id and gives tv_area, ivLeft and btn_create a
 * DebouncingOnClickListener that forwards to onViewClicked. The views with listeners are kept so
 * unbind can detach them after nulling the fields. A second unbind throws IllegalStateException.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class CarCreateActivity_ViewBinding implements Unbinder {
  private CarCreateActivity target;

  /**
   * Holds the tv_area view, which is also stored in tvArea, so unbind can remove its listener.
   */
  private View view2131755252;

  /**
   * Holds the ivLeft view, which has a click handler but no field.
   */
  private View view2131755237;

  /**
   * Holds the btn_create view, whose click starts createCar.
   */
  private View view2131755254;

  public CarCreateActivity_ViewBinding(CarCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarCreateActivity_ViewBinding(final CarCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", CustomEditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", CustomEditText.class);
    // The description names both the field and the method, for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    // castView checks that the view already found is a CustomEditText before storing it.
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", CustomEditText.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ivLeft, the create button is bound to the handler only.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.etCarType = null;
    target.etCarNumber = null;
    target.tvArea = null;

    // Each listener is detached and its view dropped, so none of these views keeps the activity
    // reachable after unbind.
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
  }
}
