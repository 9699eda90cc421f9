/*
 * Connects ModifyLoginPwdActivity to its layout. The constructor finds the title, the three
 * password fields and two clickable views under a root view, stores them on the activity and wires
 * the clicks, and unbind undoes all of it. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time with the quoted field or method text. Unbind may run only once.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPwdActivity target;

  /**
   * Held only so that unbind can remove the click listeners set here.
   */
  private View ivLeftView;
  private View btnCreateView;

  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    // Uses the window's decor view as the lookup root, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    this.target = target;

    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", CustomEditText.class);
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", CustomEditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", CustomEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the create button both call the same onViewClicked with the clicked view,
    // so the activity must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.etOldpwd = null;
    target.etNewpwd = null;
    target.etConfirm = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
