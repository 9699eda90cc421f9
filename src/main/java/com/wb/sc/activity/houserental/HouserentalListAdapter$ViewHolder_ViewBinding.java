/*
 * Binds the eight views of one HouserentalListAdapter.ViewHolder to its row view, throwing if any
 * required view is missing, and clears them on unbind.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouserentalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouserentalListAdapter.ViewHolder target;

  /**
   * source is the row view, and each field is found inside it by id.
   */
  public HouserentalListAdapter$ViewHolder_ViewBinding(HouserentalListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two dividers are bound as plain View; the rest are bound and checked against their
    // concrete types.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvAcreage = Utils.findRequiredViewAsType(source, R.id.tv_acreage, "field 'tvAcreage'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.ll_divider2 = Utils.findRequiredViewAsType(source, R.id.ll_divider2, "field 'll_divider2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouserentalListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider1 = null;
    target.ivLogo = null;
    target.tvHouseType = null;
    target.tvAcreage = null;
    target.tvDecoration = null;
    target.tvMoney = null;
    target.viewDivider2 = null;
    target.ll_divider2 = null;
  }
}
