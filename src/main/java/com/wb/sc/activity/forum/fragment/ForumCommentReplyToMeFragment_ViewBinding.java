/*
 * Binds the fragment's xListView and mEmojiPanelView from its root view and nulls both on unbind.
 * Each view is required, so a missing id or a wrong type throws. After unbind, the fragment's null
 * checks on xListView skip the delayed stop and the pull-load updates.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.EmojiPanelView.EmojiPanelView;
import com.wb.sc.widget.xlistview.XListView;

public class ForumCommentReplyToMeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private ForumCommentReplyToMeFragment target;

  public ForumCommentReplyToMeFragment_ViewBinding(ForumCommentReplyToMeFragment target,
      View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
  }

  @Override
  public void unbind() {
    ForumCommentReplyToMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.mEmojiPanelView = null;
  }
}
