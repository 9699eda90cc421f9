package com.wb.sc.activity.housekeeping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xtablayout.XTabLayout;

public class HousekeepingListActivity_ViewBinding implements Unbinder {
  private HousekeepingListActivity target;

  private View btnTopRightView;

  private View ivLeftView;

  public HousekeepingListActivity_ViewBinding(HousekeepingListActivity target) {
    // Finds the views through the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the list screen's title bar, ViewPager and tab layout to the activity's fields. Clicks
   * on the back icon and the top-right button both go to onViewClicked.
   */
  public HousekeepingListActivity_ViewBinding(final HousekeepingListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Missing ids or views of the wrong type throw here, naming the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HousekeepingListActivity target = this.target;
    // A second unbind call throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.mViewPager = null;
    target.xTablayout = null;
    target.ivLeft = null;

    // Removing listeners releases the activity from the views, because each anonymous listener
    // refers to it.
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
