/*
 * Binds the six text views of a carpool list row to the holder's fields by looking each one up by
 * resource id in the inflated row, and clears them again on unbind.
 */
package com.wb.sc.activity.carpool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class CarpoolListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarpoolListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or the view
   * there is not a TextView, so the layout and the holder must stay in step.
   */
  public CarpoolListAdapter$ViewHolder_ViewBinding(CarpoolListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStartPos = Utils.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
    target.tvEndPos = Utils.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSetoutTime = Utils.findRequiredViewAsType(source, R.id.tv_setout_time, "field 'tvSetoutTime'", TextView.class);
    target.tvNumberName = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tvNumberName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CarpoolListAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPos = null;
    target.tvEndPos = null;
    target.tvStatus = null;
    target.tvSetoutTime = null;
    target.tvNumberName = null;
    target.tvNumber = null;
  }
}
