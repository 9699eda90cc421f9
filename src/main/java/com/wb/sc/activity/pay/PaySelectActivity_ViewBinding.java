/*
 * Wires PaySelectActivity's view fields and click handling to a view tree, then undoes that wiring
 * on unbind. The constructor finds each required view by id in the source tree, casts it and
 * stores it in the activity's field. Seven clickable views are also kept in this binder's own
 * fields and given a debouncing listener that passes the clicked view to the activity's single
 * onViewClicked method, which must tell them apart by id. unbind may run only once after
 * construction: it clears the activity fields, removes the seven listeners and drops the target.
 */
package com.wb.sc.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private PaySelectActivity target;

  /**
   * Click-bound views held so unbind can remove their listeners; of these, only tv_default_card
   * also has a field on the activity.
   */
  private View tvDefaultCardView;
  private View ivLeftView;
  private View llPayTlView;
  private View llPayZfbView;
  private View llPayWxView;
  private View llPayYueView;
  private View tvConfirmPayView;

  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.ivTl = Utils.findRequiredViewAsType(source, R.id.iv_tl, "field 'ivTl'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    // tv_default_card is both a field and a click source, so it is found once, cast for the field
    // and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_default_card, "field 'tvDefaultCard' and method 'onViewClicked'");
    target.tvDefaultCard = Utils.castView(view, R.id.tv_default_card, "field 'tvDefaultCard'", TextView.class);
    tvDefaultCardView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // ivLeft and the rows below are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_tl, "method 'onViewClicked'");
    llPayTlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "method 'onViewClicked'");
    llPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
    llPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_yue, "method 'onViewClicked'");
    llPayYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onViewClicked'");
    tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySelectActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first marks the binder as unbound before the fields are nulled.
    this.target = null;

    target.root = null;
    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;
    target.ivTl = null;
    target.ivZfb = null;
    target.ivWx = null;
    target.ivYue = null;
    target.tvDefaultCard = null;
    target.tv_desc = null;
    target.tv_amount = null;
    target.tvBalance = null;

    // Removing each listener drops the anonymous class that holds the activity, so these views no
    // longer reference it.
    tvDefaultCardView.setOnClickListener(null);
    tvDefaultCardView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llPayTlView.setOnClickListener(null);
    llPayTlView = null;
    llPayZfbView.setOnClickListener(null);
    llPayZfbView = null;
    llPayWxView.setOnClickListener(null);
    llPayWxView = null;
    llPayYueView.setOnClickListener(null);
    llPayYueView = null;
    tvConfirmPayView.setOnClickListener(null);
    tvConfirmPayView = null;
  }
}
