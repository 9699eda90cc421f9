/*
 * Connects a RangeAdapter.ViewHolder to the five widgets of one ranking row, and clears them again
 * in unbind(). The constructor resolves each id under the source view with a type check, and
 * unbind() is allowed only once.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RangeAdapter.ViewHolder target;

  public RangeAdapter$ViewHolder_ViewBinding(RangeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The avatar must be a CircleImageView in the item_range layout, otherwise this typed lookup
    // fails when the row is created.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
  }

  @Override
  public void unbind() {
    RangeAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind() throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNumber = null;
    target.tvNumber = null;
    target.civHead = null;
    target.tvName = null;
    target.tvRange = null;
  }
}
