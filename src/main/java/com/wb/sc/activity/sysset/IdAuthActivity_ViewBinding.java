/*
 * Connects an IdAuthActivity to its layout views and later undoes it. The constructor stores seven
 * views in the activity's fields. It attaches debounced click listeners to btn_to_auth,
 * ime_sms_verify_btn and ivLeft, and each listener forwards to onViewClicked, which switches on
 * the clicked view's id. The three clicked views are also held here so that unbind, which may run
 * only once, can detach their listeners after clearing the activity's fields.
 */
package com.wb.sc.activity.sysset;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class IdAuthActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second call throws IllegalStateException.
   */
  private IdAuthActivity target;

  private View view2131755425;

  private View view2131755421;

  /**
   * Holds ivLeft, which the activity has no field for, so this is the reference unbind uses to
   * detach its listener.
   */
  private View view2131755237;

  /**
   * Searches from the window's decor view, so all bound ids must be present in the activity's
   * window.
   */
  public IdAuthActivity_ViewBinding(IdAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthActivity_ViewBinding(final IdAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CustomEditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_to_auth, "field 'btnToAuth' and method 'onViewClicked'");
    target.btnToAuth = Utils.castView(view, R.id.btn_to_auth, "field 'btnToAuth'", Button.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ime_sms_verify_btn, "field 'imeSmsVerifyBtn' and method 'onViewClicked'");
    target.imeSmsVerifyBtn = Utils.castView(view, R.id.ime_sms_verify_btn, "field 'imeSmsVerifyBtn'", Button.class);
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imeSmsVerifyEt = Utils.findRequiredViewAsType(source, R.id.ime_sms_verify_et, "field 'imeSmsVerifyEt'", CustomEditText.class);
    target.ime_sms_verify_show = Utils.findRequiredViewAsType(source, R.id.ime_sms_verify_show, "field 'ime_sms_verify_show'", TextView.class);
    // ivLeft is looked up only for its click; its description names just the method, and the view
    // is kept here rather than on the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.etName = null;
    target.etIdNumber = null;
    target.btnToAuth = null;
    target.imeSmsVerifyBtn = null;
    target.imeSmsVerifyEt = null;
    target.ime_sms_verify_show = null;

    // Detaching the listeners stops the views from forwarding clicks to an activity whose fields
    // have already been cleared.
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
