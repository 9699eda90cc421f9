/*
 * Binds the avatar image view and the name and count text views of a carpool request row to the
 * holder, and nulls them on unbind.
 */
package com.wb.sc.activity.carpool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class CarpoolOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarpoolOtherAdapter.ViewHolder target;

  public CarpoolOtherAdapter$ViewHolder_ViewBinding(CarpoolOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type in the row layout throws here, naming the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    CarpoolOtherAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tv_name = null;
    target.tv_number = null;
  }
}
