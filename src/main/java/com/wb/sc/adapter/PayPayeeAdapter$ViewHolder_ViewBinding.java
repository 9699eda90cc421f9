/*
 * Connects a PayPayeeAdapter.ViewHolder to the views inside one inflated row, and later detaches
 * them. The constructor looks up each annotated id under the given root view and casts the result
 * to the field's widget type. unbind() does the reverse and may run only once, because it clears
 * the stored target before nulling the fields.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class PayPayeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayPayeeAdapter.ViewHolder target;

  public PayPayeeAdapter$ViewHolder_ViewBinding(PayPayeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has a different widget type,
    // and names the quoted field in the message, so the layout and the ViewHolder fields must stay
    // in step.
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayPayeeAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivService = null;
    target.tvName = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.iv_arrow = null;
  }
}
