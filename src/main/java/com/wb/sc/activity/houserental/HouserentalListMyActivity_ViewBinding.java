/*
 * Binds the views of HouserentalListMyActivity's layout to that activity's fields and routes
 * clicks on ivLeft to its onViewClicked. The constructor looks up each required view under source,
 * and Utils throws if an id is missing or the view has the wrong class. It keeps the ivLeft view
 * so unbind can detach the listener later. unbind clears every bound field and the listener, and
 * may run only once per binding.
 */
package com.wb.sc.activity.houserental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xtablayout.XTabLayout;

public class HouserentalListMyActivity_ViewBinding implements Unbinder {
  private HouserentalListMyActivity target;

  private View ivLeftClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public HouserentalListMyActivity_ViewBinding(HouserentalListMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalListMyActivity_ViewBinding(final HouserentalListMyActivity target, View source) {
    this.target = target;

    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener filters out repeated rapid taps, so a burst of clicks on ivLeft
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouserentalListMyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.mViewPager = null;
    target.xTablayout = null;
    target.ivLeft = null;

    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
