/*
 * Binds the fragment's XListView field to the view with id xListView under the given root, and
 * unbind clears it. unbind may run only once; a second call throws IllegalStateException.
 */
package com.wb.sc.activity.housekeeping.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class HouseKeepingUnFinishedFragment_ViewBinding implements Unbinder {
  private HouseKeepingUnFinishedFragment target;

  public HouseKeepingUnFinishedFragment_ViewBinding(HouseKeepingUnFinishedFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the xListView id or that view is not an XListView.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    HouseKeepingUnFinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
