/*
 * Binds OrderDetailActivity's fields to views found under a root view. It wires the pay button,
 * the detail row and ivLeft to the activity's onViewClicked. Each lookup fails if the id is
 * missing or the view has another type, so the layout must contain all fourteen bound views plus
 * ivLeft. unbind clears the activity's fields, detaches the three listeners and can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131755494;

  private View view2131755484;

  private View view2131755237;

  /**
   * The one-argument form searches the activity's whole decor view.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvSkf = Utils.findRequiredViewAsType(source, R.id.tv_skf, "field 'tvSkf'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // btn_pay is both a field and a click target. It is found once, cast for the field, and kept
    // in view2131755494 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131755494 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
    // ll_detail follows the same pattern. Its listener is active even before the activity has
    // order data, and onViewClicked handles that case by returning early.
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onViewClicked'");
    target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    view2131755484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_skf = Utils.findRequiredViewAsType(source, R.id.ll_skf, "field 'll_skf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws here, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvOrderType = null;
    target.tvSkf = null;
    target.tvOrderDate = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.btnPay = null;
    target.tvPaytype = null;
    target.llPayType = null;
    target.ll_detail = null;
    target.ll_skf = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so these views no
    // longer reference the activity after unbind.
    view2131755494.setOnClickListener(null);
    view2131755494 = null;
    view2131755484.setOnClickListener(null);
    view2131755484 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
