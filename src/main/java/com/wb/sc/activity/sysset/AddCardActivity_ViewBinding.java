/*
 * Binds the add-card screen's views to fields of AddCardActivity and routes clicks on six of them
 * to that activity's onViewClicked. The constructor resolves every view from one root, stores each
 * clickable view and gives it a debouncing listener. unbind reverses this and may run only once.
 * The activity decides what each click does by switching on the clicked view's id. The stored view
 * fields exist only so that unbind can later detach those listeners.
 */
package com.wb.sc.activity.sysset;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks bindings that were
   * already released.
   */
  private AddCardActivity target;

  /**
   * Each of the six view fields holds a clicked view so unbind can remove its listener; none of
   * them is read anywhere else.
   */
  private View view7f0900cf;

  private View view7f090072;

  private View view7f090096;

  private View view7f090120;

  private View view7f090385;

  private View view7f0902a8;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the tree or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.addCardName = Utils.findRequiredViewAsType(source, R.id.add_card_name, "field 'addCardName'", CustomEditText.class);
    target.addCardCard = Utils.findRequiredViewAsType(source, R.id.add_card_card, "field 'addCardCard'", CustomEditText.class);
    target.ivCardnoClear = Utils.findRequiredViewAsType(source, R.id.iv_cardno_clear, "field 'ivCardnoClear'", ImageView.class);
    target.addCardError = Utils.findRequiredViewAsType(source, R.id.add_card_error, "field 'addCardError'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the same
    // instance gets the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.add_card_show_list, "field 'addCardShowList' and method 'onViewClicked'");
    target.addCardShowList = Utils.castView(view, R.id.add_card_show_list, "field 'addCardShowList'", TextView.class);
    view7f090385 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which hands the
    // tapped view to onViewClicked so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_add, "field 'btnToAdd' and method 'onViewClicked'");
    target.btnToAdd = Utils.castView(view, R.id.btn_to_add, "field 'btnToAdd'", Button.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like these only fill references and attach no behaviour, so showing or
    // hiding the layout groups is left to the activity.
    target.addCard001 = Utils.findRequiredViewAsType(source, R.id.add_card_001, "field 'addCard001'", LinearLayout.class);
    target.imeAddCard01Img001 = Utils.findRequiredViewAsType(source, R.id.ime_add_card_01_img_001, "field 'imeAddCard01Img001'", ImageView.class);
    target.imeAddCard01T001 = Utils.findRequiredViewAsType(source, R.id.ime_add_card_01_t_001, "field 'imeAddCard01T001'", TextView.class);
    target.imeAddCard01T002 = Utils.findRequiredViewAsType(source, R.id.ime_add_card_01_t_002, "field 'imeAddCard01T002'", TextView.class);
    target.addCardIdcard = Utils.findRequiredViewAsType(source, R.id.add_card_idcard, "field 'addCardIdcard'", CustomEditText.class);
    target.addCard01001Rl001 = Utils.findRequiredViewAsType(source, R.id.add_card_01_001_rl_001, "field 'addCard01001Rl001'", RelativeLayout.class);
    target.addCardPhone = Utils.findRequiredViewAsType(source, R.id.add_card_phone, "field 'addCardPhone'", CustomEditText.class);
    target.addCard01001 = Utils.findRequiredViewAsType(source, R.id.add_card_01_001, "field 'addCard01001'", LinearLayout.class);
    target.addCard02Cvv2 = Utils.findRequiredViewAsType(source, R.id.add_card_02_cvv2, "field 'addCard02Cvv2'", CustomEditText.class);
    target.addCard02Time = Utils.findRequiredViewAsType(source, R.id.add_card_02_time, "field 'addCard02Time'", CustomEditText.class);
    target.addCard02Idcard = Utils.findRequiredViewAsType(source, R.id.add_card_02_idcard, "field 'addCard02Idcard'", CustomEditText.class);
    target.addCard01002Rl003 = Utils.findRequiredViewAsType(source, R.id.add_card_01_002_rl_003, "field 'addCard01002Rl003'", RelativeLayout.class);
    target.addCard02Phone = Utils.findRequiredViewAsType(source, R.id.add_card_02_phone, "field 'addCard02Phone'", CustomEditText.class);
    target.addCard01002 = Utils.findRequiredViewAsType(source, R.id.add_card_01_002, "field 'addCard01002'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvJsyhAgreement = Utils.findRequiredViewAsType(source, R.id.tv_jsyh_agreement, "field 'tvJsyhAgreement'", TextView.class);
    target.tvZsyhAgreement = Utils.findRequiredViewAsType(source, R.id.tv_zsyh_agreement, "field 'tvZsyhAgreement'", TextView.class);
    target.tvZgyhAgreement = Utils.findRequiredViewAsType(source, R.id.tv_zgyh_agreement, "field 'tvZgyhAgreement'", TextView.class);
    target.tvNyyhAgreement = Utils.findRequiredViewAsType(source, R.id.tv_nyyh_agreement, "field 'tvNyyhAgreement'", TextView.class);
    target.tvHxyhAgreement = Utils.findRequiredViewAsType(source, R.id.tv_hxyh_agreement, "field 'tvHxyhAgreement'", TextView.class);
    // Same lookup, cast and listener pattern as above, here for the SMS button.
    view = Utils.findRequiredView(source, R.id.btn_to_sms, "field 'btnToSms' and method 'onViewClicked'");
    target.btnToSms = Utils.castView(view, R.id.btn_to_sms, "field 'btnToSms'", Button.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addCard002 = Utils.findRequiredViewAsType(source, R.id.add_card_002, "field 'addCard002'", LinearLayout.class);
    target.imeSmsVerifyShow = Utils.findRequiredViewAsType(source, R.id.ime_sms_verify_show, "field 'imeSmsVerifyShow'", TextView.class);
    target.imeSmsVerifyBtn = Utils.findRequiredViewAsType(source, R.id.ime_sms_verify_btn, "field 'imeSmsVerifyBtn'", Button.class);
    target.imeSmsVerifyEt = Utils.findRequiredViewAsType(source, R.id.ime_sms_verify_et, "field 'imeSmsVerifyEt'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.last_confirm, "field 'lastConfirm' and method 'onViewClicked'");
    target.lastConfirm = Utils.castView(view, R.id.last_confirm, "field 'lastConfirm'", Button.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addCard003 = Utils.findRequiredViewAsType(source, R.id.add_card_003, "field 'addCard003'", LinearLayout.class);
    // This view gets a listener but no target field, so the activity can react to its clicks
    // without holding a reference to it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, this one is bound only for its click and has no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that even if a later step throws, a repeat call still
    // sees the bindings as released.
    this.target = null;

    // Nulling every bound field stops the activity from keeping views alive after unbinding; any
    // code that touches these fields afterwards sees null.
    target.tvTopTextTitle = null;
    target.addCardName = null;
    target.addCardCard = null;
    target.ivCardnoClear = null;
    target.addCardError = null;
    target.addCardShowList = null;
    target.btnToAdd = null;
    target.addCard001 = null;
    target.imeAddCard01Img001 = null;
    target.imeAddCard01T001 = null;
    target.imeAddCard01T002 = null;
    target.addCardIdcard = null;
    target.addCard01001Rl001 = null;
    target.addCardPhone = null;
    target.addCard01001 = null;
    target.addCard02Cvv2 = null;
    target.addCard02Time = null;
    target.addCard02Idcard = null;
    target.addCard01002Rl003 = null;
    target.addCard02Phone = null;
    target.addCard01002 = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tvJsyhAgreement = null;
    target.tvZsyhAgreement = null;
    target.tvZgyhAgreement = null;
    target.tvNyyhAgreement = null;
    target.tvHxyhAgreement = null;
    target.btnToSms = null;
    target.addCard002 = null;
    target.imeSmsVerifyShow = null;
    target.imeSmsVerifyBtn = null;
    target.imeSmsVerifyEt = null;
    target.lastConfirm = null;
    target.addCard003 = null;

    // Each anonymous listener captured target, so removing it from the view breaks the view's path
    // back to the activity before the stored reference is dropped.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
