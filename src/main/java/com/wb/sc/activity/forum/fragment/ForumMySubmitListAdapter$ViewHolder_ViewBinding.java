/*
 * Connects each view field of the adapter's row holder to its view in an inflated row, and later
 * releases those references. The constructor looks up every id under the given root view, checks
 * its class and stores the view in the holder. unbind then nulls each of those fields and drops
 * the holder. Construction has to come first, and each instance can unbind only once, because a
 * second call finds no holder and throws.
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

public class ForumMySubmitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ForumMySubmitListAdapter.ViewHolder target;

  /**
   * ButterKnife.bind(holder, view) finds this class by name, the holder's binary class name plus
   * "_ViewBinding", and calls this constructor. Utils.findRequiredViewAsType fails if an id is
   * missing under source or its view is not of the given class. The quoted text names the field in
   * that failure. The row layout must therefore contain all 26 ids below.
   */
  public ForumMySubmitListAdapter$ViewHolder_ViewBinding(ForumMySubmitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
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
    target.nineGridForward = Utils.findRequiredViewAsType(source, R.id.nineGridForward, "field 'nineGridForward'", NineGridView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The forwarded-media frame and its play icon are also required, so a row layout without them
    // fails at construction.
    target.fl_nineGrid_forward = Utils.findRequiredViewAsType(source, R.id.fl_nineGrid_forward, "field 'fl_nineGrid_forward'", FrameLayout.class);
    target.iv_play_forward = Utils.findRequiredViewAsType(source, R.id.iv_play_forward, "field 'iv_play_forward'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForumMySubmitListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of returning quietly, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this object stops holding the holder whatever happens
    // below.
    this.target = null;

    // Nulling every field set in the constructor means a holder that outlives its row no longer
    // reaches those views through these fields.
    target.llContainer = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.nineGrid = null;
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
    target.nineGridForward = null;
    target.tvUnread = null;
    target.ivPlay = null;
    target.fl_nineGrid_forward = null;
    target.iv_play_forward = null;
  }
}
