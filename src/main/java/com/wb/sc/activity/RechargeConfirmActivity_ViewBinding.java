/*
 * Connects RechargeConfirmActivity's annotated fields to its layout and sends clicks on the card
 * row, the back icon and the recharge button to onViewClicked, which tells them apart by view id.
 * Each view is looked up by id from the given root and must exist with the expected type. The
 * three clickable views are kept so unbind can remove their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class RechargeConfirmActivity_ViewBinding implements Unbinder {
  private RechargeConfirmActivity target;

  private View tvCardNumberView;

  private View ivLeftView;

  private View btnRechargeView;

  /**
   * Defaults the root to the window's decor view, which requires the content layout to be set
   * already.
   */
  public RechargeConfirmActivity_ViewBinding(RechargeConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeConfirmActivity_ViewBinding(final RechargeConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // The card row is both a bound field and a click target, so one lookup serves the cast, the
    // listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber' and method 'onViewClicked'");
    target.tvCardNumber = Utils.castView(view, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    tvCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDailyLimit = Utils.findRequiredViewAsType(source, R.id.tv_daily_limit, "field 'tvDailyLimit'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", CustomEditText.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    // The back icon and the recharge button have no fields, only listeners, and their views are
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    btnRechargeView = view;
    // The debouncing listener filters out taps in quick succession before they reach
    // onViewClicked, which limits repeated deposit requests from one fast double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeConfirmActivity target = this.target;
    // This check guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTopTextTitle = null;
    target.tvCardNumber = null;
    target.tvDailyLimit = null;
    target.etMoney = null;
    target.tv_card_type = null;

    // Detaching the listeners after clearing the fields removes the last references these views
    // hold to the activity.
    tvCardNumberView.setOnClickListener(null);
    tvCardNumberView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
