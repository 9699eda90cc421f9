/*
 * Binds the nine views of one comment row to the fields of ForumCommentListAdapter.ViewHolder and
 * releases them. The constructor finds each view inside the row's root view, checking its type.
 * unbind nulls the same nine fields. ButterKnife.bind in the holder's constructor creates this
 * binding for every newly inflated row.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private ForumCommentListAdapter.ViewHolder target;

  public ForumCommentListAdapter$ViewHolder_ViewBinding(ForumCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception that names the field, so the
    // row layout must contain every id bound here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPostForum = Utils.findRequiredViewAsType(source, R.id.tv_post_forum, "field 'tvPostForum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llChildComment = Utils.findRequiredViewAsType(source, R.id.ll_child_comment, "field 'llChildComment'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    // view_divider is kept as a plain View, so no type check is made for it.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  public void unbind() {
    ForumCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tvDate = null;
    target.tvPostForum = null;
    target.tvContent = null;
    target.llChildComment = null;
    target.llContainer = null;
    target.rl_container = null;
    target.view_divider = null;
  }
}
