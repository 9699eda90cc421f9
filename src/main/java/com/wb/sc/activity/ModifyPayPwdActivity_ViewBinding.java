/*
 * Binds ModifyPayPwdActivity's title and PasswordView from a root view and sends clicks on the
 * back icon to onViewClicked through a debouncing listener, which drops rapid repeat taps. Unbind
 * clears those fields and the listener, and it throws if it is called a second time.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.PasswordView;

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  /**
   * Kept only so that unbind can detach the back icon's listener.
   */
  private View ivLeftView;

  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    this.target = target;

    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.passwordView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
