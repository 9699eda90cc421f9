/*
 * Generated ButterKnife binding that fills ForumZanFragment's list and empty-tip fields from the
 * inflated view and nulls them again on unbind.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class ForumZanFragment_ViewBinding implements Unbinder {
  private ForumZanFragment target;

  public ForumZanFragment_ViewBinding(ForumZanFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout lacks this id or it has another view type.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumZanFragment target = this.target;
    // unbind works only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.tvEmptyTips = null;
  }
}
