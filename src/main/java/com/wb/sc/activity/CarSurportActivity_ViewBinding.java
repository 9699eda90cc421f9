/*
 * Looks up the activity's tab strip and pager in the given root view, which defaults to the
 * window's decor view, and assigns them to its fields. unbind clears both fields and throws
 * IllegalStateException on a second call.
 */
package com.wb.sc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarSurportActivity_ViewBinding implements Unbinder {
  private CarSurportActivity target;

  public CarSurportActivity_ViewBinding(CarSurportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSurportActivity_ViewBinding(CarSurportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and the failure
    // message names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarSurportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
