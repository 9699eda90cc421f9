/*
 * Binds a HouseAdapter row holder's five TextViews and two ImageViews to views looked up by id in
 * the row layout, and sets them back to null on unbind. Each lookup throws if the id is missing or
 * the view is not of the class named in the call, so a layout change that drops or retypes a view
 * fails when the holder is built.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseAdapter.ViewHolder target;

  public HouseAdapter$ViewHolder_ViewBinding(HouseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDirect = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The modify and delete icons are looked up as ImageView, so the layout must keep ImageViews
    // under these two ids.
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvDirect = null;
    target.tvType = null;
    target.tvArea = null;
    target.ivModify = null;
    target.ivDelete = null;
  }
}
