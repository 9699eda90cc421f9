/*
 * Fills the seven view fields of a HouserentalMyListAdapter row holder from an inflated row and
 * clears them on unbind. Each lookup goes through Utils, so a missing id or a view of the wrong
 * class fails at bind time with the field name in the message. The two dividers stay plain Views,
 * and the other fields are cast to their widget types.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouserentalMyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouserentalMyListAdapter.ViewHolder target;

  public HouserentalMyListAdapter$ViewHolder_ViewBinding(HouserentalMyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.llDivider2 = Utils.findRequiredViewAsType(source, R.id.ll_divider2, "field 'llDivider2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouserentalMyListAdapter.ViewHolder target = this.target;
    // unbind works once: a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider1 = null;
    target.ivLogo = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.viewDivider2 = null;
    target.llDivider2 = null;
  }
}
