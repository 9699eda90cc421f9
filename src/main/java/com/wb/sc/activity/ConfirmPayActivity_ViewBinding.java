/*
 * Connects ConfirmPayActivity's four text fields to their layout views and sends taps on the back
 * icon, the confirm button and the payment-method row to its onViewClicked. The constructor looks
 * up every view and attaches the listeners; unbind later clears the fields, removes those
 * listeners and allows only one call.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class ConfirmPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings are
   * already gone.
   */
  private ConfirmPayActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131755237;

  private View view2131755270;

  private View view2131755321;

  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    // Uses the window's decor view as the root to search, so all views come from the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.tvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tvPayway'", TextView.class);
    target.tvSkr = Utils.findRequiredViewAsType(source, R.id.tv_skr, "field 'tvSkr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131755270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_way, "method 'onViewClicked'");
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.tvPayway = null;
    target.tvSkr = null;
    target.tvTime = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
  }
}
