/*
 * Connects AppInstallActivity's annotated fields to views found under a root view, and routes taps
 * on five views to onViewClicked. The constructor must run after the layout exists, because each
 * required lookup throws if its id is absent or the view has the wrong type. It keeps every view
 * it gave a listener, so unbind can remove those listeners and null the fields. unbind may run
 * once; a second call throws.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.calendar.CustomCalendar;

public class AppInstallActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already released.
   */
  private AppInstallActivity target;

  /**
   * These click-target fields are kept only so unbind can detach their listeners.
   */
  private View ivLeftClickTarget;

  private View btnTopRightClickTarget;

  private View llDirectClickTarget;

  private View llRelativeClickTarget;

  private View ivCalendarClickTarget;

  public AppInstallActivity_ViewBinding(AppInstallActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AppInstallActivity_ViewBinding(final AppInstallActivity target, View source) {
    this.target = target;

    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickTarget = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab_1, "field 'viewTab1'");
    // ll_direct and ll_relative also forward to onViewClicked. Any later setOnClickListener on
    // these views replaces this listener, since a view holds one click listener.
    view = Utils.findRequiredView(source, R.id.ll_direct, "field 'llDirect' and method 'onViewClicked'");
    target.llDirect = Utils.castView(view, R.id.ll_direct, "field 'llDirect'", LinearLayout.class);
    llDirectClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_tab_2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.ll_relative, "field 'llRelative' and method 'onViewClicked'");
    target.llRelative = Utils.castView(view, R.id.ll_relative, "field 'llRelative'", LinearLayout.class);
    llRelativeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.customCalendar = Utils.findRequiredViewAsType(source, R.id.customCalendar, "field 'customCalendar'", CustomCalendar.class);
    target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_moth, "field 'tvSelectMonth'", TextView.class);
    // iv_calendar has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
    ivCalendarClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppInstallActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a target that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references, and code that reads them
    // afterwards sees null.
    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;
    target.tvCount = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.llDirect = null;
    target.tvTab2 = null;
    target.viewTab2 = null;
    target.llRelative = null;
    target.llDay = null;
    target.llMonth = null;
    target.customCalendar = null;
    target.tvSelectMonth = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    ivLeftClickTarget.setOnClickListener(null);
    ivLeftClickTarget = null;
    btnTopRightClickTarget.setOnClickListener(null);
    btnTopRightClickTarget = null;
    llDirectClickTarget.setOnClickListener(null);
    llDirectClickTarget = null;
    llRelativeClickTarget.setOnClickListener(null);
    llRelativeClickTarget = null;
    ivCalendarClickTarget.setOnClickListener(null);
    ivCalendarClickTarget = null;
  }
}
