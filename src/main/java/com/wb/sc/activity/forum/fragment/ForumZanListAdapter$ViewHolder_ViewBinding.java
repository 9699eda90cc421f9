/*
 * Generated ButterKnife binding for one like-list row. ButterKnife.bind in the ViewHolder
 * constructor runs it to fill the holder's five view fields, and unbind nulls them.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumZanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumZanListAdapter.ViewHolder target;

  public ForumZanListAdapter$ViewHolder_ViewBinding(ForumZanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the named field if item_forum_zan lacks the id or it is another view
    // type. All five must exist, including tvAddress and llContainer, which renderData never
    // writes to.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForumZanListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.llContainer = null;
  }
}
