/*
 * Binds each view field of the forum row holder to the view with the matching id in an inflated
 * row, and clears those fields again on unbind. The constructor does every lookup at once and
 * keeps the holder in target. unbind may run only once, because it nulls target and throws on a
 * second call. Each lookup goes through Butter Knife's Utils, which throws naming the given field
 * when the id is missing from the row.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.ExpandableTextViewNew;
import com.wb.sc.widget.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumTagFilterAdapter$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder that receives the views. It is non-null from construction until unbind and null
   * afterwards, which is how unbind detects a repeated call.
   */
  private ForumTagFilterAdapter.ViewHolder target;

  public ForumTagFilterAdapter$ViewHolder_ViewBinding(ForumTagFilterAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // view_last is declared as a plain View, so it needs no type check. Every other field uses
    // findRequiredViewAsType, which casts the found view to the field's declared class.
    target.view_last = Utils.findRequiredView(source, R.id.view_last, "field 'view_last'");
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.nineGridForward = Utils.findRequiredViewAsType(source, R.id.nineGridForward, "field 'nineGridForward'", NineGridView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextViewNew.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'llForward'", LinearLayout.class);
    target.tvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'tvForwardName'", TextView.class);
    target.tvAddressForward = Utils.findRequiredViewAsType(source, R.id.tv_address_forward, "field 'tvAddressForward'", TextView.class);
    target.expandableTextViewForward = Utils.findRequiredViewAsType(source, R.id.expand_text_view_forward, "field 'expandableTextViewForward'", ExpandableTextViewNew.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.fl_nineGrid_forward = Utils.findRequiredViewAsType(source, R.id.fl_nineGrid_forward, "field 'fl_nineGrid_forward'", FrameLayout.class);
    target.iv_play_forward = Utils.findRequiredViewAsType(source, R.id.iv_play_forward, "field 'iv_play_forward'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    // The holder is read into a local before the field is cleared, so the views can still be
    // nulled after target is set to null. A second unbind finds null and throws instead of quietly
    // doing nothing.
    ForumTagFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the holder no longer keeps the row's views reachable
    // once unbinding is done.
    target.view_last = null;
    target.ll_container = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.nineGrid = null;
    target.nineGridForward = null;
    target.tvLike = null;
    target.llLike = null;
    target.ivLike = null;
    target.tvComment = null;
    target.llComment = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.tvTag = null;
    target.expandableTextView = null;
    target.llForward = null;
    target.tvForwardName = null;
    target.tvAddressForward = null;
    target.expandableTextViewForward = null;
    target.tvUnread = null;
    target.ivPlay = null;
    target.fl_nineGrid_forward = null;
    target.iv_play_forward = null;
  }
}
