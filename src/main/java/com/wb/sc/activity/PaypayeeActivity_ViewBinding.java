/*
 * Binds PaypayeeActivity's title, list and loading layout to views found under a root view and
 * routes clicks on ivLeft to onViewClicked. unbind clears those fields and the listener, and
 * throws if called a second time.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

public class PaypayeeActivity_ViewBinding implements Unbinder {
  private PaypayeeActivity target;

  private View view2131755237;

  /**
   * Searches from the activity's decor view, so all bound ids must be in its content.
   */
  public PaypayeeActivity_ViewBinding(PaypayeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaypayeeActivity_ViewBinding(final PaypayeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    // ivLeft has no field on the activity and is kept here only so unbind can remove its listener.
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaypayeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.xListView = null;
    target.loadingLayout = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
