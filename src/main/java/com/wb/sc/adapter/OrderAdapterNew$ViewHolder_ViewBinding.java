/*
 * Binds an OrderAdapterNew row holder's service icon and four TextViews to views looked up by id,
 * and sets them back to null on unbind. A missing id, or a view of another class, makes the
 * constructor throw. unbind may run only once per instance.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class OrderAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapterNew.ViewHolder target;

  public OrderAdapterNew$ViewHolder_ViewBinding(OrderAdapterNew.ViewHolder target, View source) {
    this.target = target;

    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapterNew.ViewHolder target = this.target;
    // Once target is null, the bindings are treated as released, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivService = null;
    target.tvName = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDate = null;
  }
}
