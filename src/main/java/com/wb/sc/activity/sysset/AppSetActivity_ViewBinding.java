/*
 * Binds the system-settings screen's views to fields of AppSetActivity and routes clicks on seven
 * views to its onViewClicked, which tells them apart by view id. Every clickable view is kept in a
 * field so unbind can later remove its listener. After the first unbind, a second call throws.
 */
package com.wb.sc.activity.sysset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class AppSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind and used to detect a repeated unbind call.
   */
  private AppSetActivity target;

  /**
   * Each of these seven views is kept only so that its click listener can be removed when
   * unbinding.
   */
  private View view7f090179;

  private View view7f090326;

  private View view7f0900cf;

  private View view7f090267;

  private View view7f090243;

  private View view7f090247;

  private View view7f09024f;

  public AppSetActivity_ViewBinding(AppSetActivity target) {
    // Searches the activity's whole window from the decor view; a missing id makes construction
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public AppSetActivity_ViewBinding(final AppSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The cache row is both a field and a click source, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
    // The remaining click-only views have no activity field; they are bound here just for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "method 'onViewClicked'");
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_set, "method 'onViewClicked'");
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password_manage, "method 'onViewClicked'");
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSetActivity target = this.target;
    // Throws if unbind runs again after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.tvCache = null;
    target.llCache = null;
    target.tvVersion = null;
    target.llCheck = null;
    target.tvAuthResult = null;

    // Removing each listener breaks the captured reference from the view back to the activity.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
  }
}
