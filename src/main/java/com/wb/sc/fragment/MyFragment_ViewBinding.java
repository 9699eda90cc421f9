/*
 * Wires MyFragment to its inflated view. The constructor looks up the four fields by id and routes
 * taps on ll_user to onViewClicked, and unbind clears them again. The fields are usable only after
 * construction, and unbind may run only once.
 */
package com.wb.sc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View viewUser;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llRows = Utils.findRequiredViewAsType(source, R.id.ll_rows, "field 'llRows'", LinearLayout.class);
    // Kept in viewUser so unbind can remove the listener; the debouncing listener drops rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.llRows = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewUser.setOnClickListener(null);
    viewUser = null;
  }
}
