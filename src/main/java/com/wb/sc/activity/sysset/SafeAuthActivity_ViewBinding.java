/*
 * Connects a SafeAuthActivity to its layout. Three text views go into the activity's fields, and
 * ivLeft, ll_auth and ll_account_safe get debounced click listeners that call onViewClicked. Those
 * three views are held here so that unbind can remove their listeners after nulling the activity's
 * fields; unbind works only once.
 */
package com.wb.sc.activity.sysset;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class SafeAuthActivity_ViewBinding implements Unbinder {
  private SafeAuthActivity target;

  private View view2131755237;

  private View view2131755510;

  private View view2131755512;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SafeAuthActivity_ViewBinding(SafeAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeAuthActivity_ViewBinding(final SafeAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.tvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The clickable views have no activity field, so the binding's own fields are their only
    // references.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "method 'onViewClicked'");
    view2131755512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeAuthActivity target = this.target;
    // Guards against a second call, which would otherwise reach the view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.tvAuthResult = null;
    target.tvSign = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;
    view2131755512.setOnClickListener(null);
    view2131755512 = null;
  }
}
