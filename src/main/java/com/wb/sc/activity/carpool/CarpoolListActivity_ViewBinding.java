/*
 * Generated ButterKnife binding for the carpool list screen. It assigns the title, publish button,
 * pager, tab layout and back icon to the activity, and routes clicks on the publish button and
 * back icon to onViewClicked. unbind() clears those fields, detaches both listeners and throws if
 * called a second time.
 */
package com.wb.sc.activity.carpool;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xtablayout.XTabLayout;

public class CarpoolListActivity_ViewBinding implements Unbinder {
  private CarpoolListActivity target;

  private View btnTopRightClickView;

  private View ivLeftClickView;

  public CarpoolListActivity_ViewBinding(CarpoolListActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarpoolListActivity_ViewBinding(final CarpoolListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Looked up once and used for both the field and the click listener; a missing id throws with
    // this message.
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightClickView = view;
    // Debounced listener: rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarpoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.mViewPager = null;
    target.xTablayout = null;
    target.ivLeft = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    btnTopRightClickView.setOnClickListener(null);
    btnTopRightClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
