/*
 * Generated ButterKnife binding that looks up the three views of one bulletin list row and stores
 * them in a ViewHolder; unbind() later clears them again.
 */
package com.wb.sc.activity.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class BulletinListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BulletinListAdapter.ViewHolder target;

  public BulletinListAdapter$ViewHolder_ViewBinding(BulletinListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BulletinListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of touching the already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
