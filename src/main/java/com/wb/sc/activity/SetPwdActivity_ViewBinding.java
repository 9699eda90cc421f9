/*
 * Binds the create-password and modify-password forms of a SetPwdActivity: text inputs, two
 * confirm buttons, their container layouts, a title and the back icon. Both confirm buttons and
 * the back icon send clicks to the activity's onViewClicked through debouncing listeners. Views
 * are found under one root view and written into the activity's fields. unbind clears those fields
 * and detaches the three listeners, and fails if it is called a second time.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null on unbind, which doubles as the "already unbound"
   * marker.
   */
  private SetPwdActivity target;

  /**
   * Held separately so unbind can remove this button's listener after target.btnCreateOk is
   * cleared.
   */
  private View btnCreateOkClickView;

  private View btnModifyOkClickView;

  /**
   * ivLeft only has a listener and no activity field, so unbind needs this reference to detach it.
   */
  private View ivLeftClickView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The decor view is the root of the whole window, so this form is only usable once the
    // activity's layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not a CustomEditText.
    target.etCreateNew = Utils.findRequiredViewAsType(source, R.id.et_create_new, "field 'etCreateNew'", CustomEditText.class);
    target.etCreateOk = Utils.findRequiredViewAsType(source, R.id.et_create_ok, "field 'etCreateOk'", CustomEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_create_ok, "field 'btnCreateOk' and method 'onViewClicked'");
    target.btnCreateOk = Utils.castView(view, R.id.btn_create_ok, "field 'btnCreateOk'", Button.class);
    btnCreateOkClickView = view;
    // Clicks are debounced and forwarded with the clicked view, letting onViewClicked tell the two
    // confirm buttons and the back icon apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSet and llModify are bound as plain fields without click handlers.
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    target.etModifyOld = Utils.findRequiredViewAsType(source, R.id.et_modify_old, "field 'etModifyOld'", CustomEditText.class);
    target.etModifyNew = Utils.findRequiredViewAsType(source, R.id.et_modify_new, "field 'etModifyNew'", CustomEditText.class);
    target.etModifyOk = Utils.findRequiredViewAsType(source, R.id.et_modify_ok, "field 'etModifyOk'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_ok, "field 'btnModifyOk' and method 'onViewClicked'");
    target.btnModifyOk = Utils.castView(view, R.id.btn_modify_ok, "field 'btnModifyOk'", Button.class);
    btnModifyOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    // Back icon: click handler only, no field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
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
    // Kept in a local so its fields can still be cleared once the binding's own reference is gone.
    SetPwdActivity target = this.target;
    // Guards against double unbind, which would otherwise hit null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.etCreateNew = null;
    target.etCreateOk = null;
    target.btnCreateOk = null;
    target.llSet = null;
    target.etModifyOld = null;
    target.etModifyNew = null;
    target.etModifyOk = null;
    target.btnModifyOk = null;
    target.llModify = null;

    // Detaching listeners releases the anonymous listeners' hold on the activity.
    btnCreateOkClickView.setOnClickListener(null);
    btnCreateOkClickView = null;
    btnModifyOkClickView.setOnClickListener(null);
    btnModifyOkClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
