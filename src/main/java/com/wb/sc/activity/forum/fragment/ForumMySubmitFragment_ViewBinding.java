/*
 * Connects the fragment's list and emoji panel fields to views found by id in the layout, failing
 * at bind time if either view is missing or of the wrong type. unbind sets both fields back to
 * null.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.EmojiPanelView.EmojiPanelView;
import com.wb.sc.widget.xlistview.XListView;

public class ForumMySubmitFragment_ViewBinding implements Unbinder {
  private ForumMySubmitFragment target;

  public ForumMySubmitFragment_ViewBinding(ForumMySubmitFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
  }

  @Override
  public void unbind() {
    ForumMySubmitFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.mEmojiPanelView = null;
  }
}
