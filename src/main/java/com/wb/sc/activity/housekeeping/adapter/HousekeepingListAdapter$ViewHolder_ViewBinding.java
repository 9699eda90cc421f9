/*
 * Wires one list row's views into a HousekeepingListAdapter.ViewHolder and later detaches them.
 * The constructor looks up each view under the row by id and assigns it to the holder's fields;
 * unbind nulls the same fields and may run only once per binding.
 */
package com.wb.sc.activity.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HousekeepingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HousekeepingListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the row lacks that id or the view has
   * another type, so the row layout must carry all five ids.
   */
  public HousekeepingListAdapter$ViewHolder_ViewBinding(HousekeepingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.dividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'dividerBottom'");
  }

  @Override
  public void unbind() {
    HousekeepingListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.dividerBottom = null;
  }
}
