/*
 * Binds the fragment's XListView field to the view with id xListView in the inflated layout and
 * clears it on unbind.
 */
package com.wb.sc.activity.carpool.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class CarpooListFragment_ViewBinding implements Unbinder {
  private CarpooListFragment target;

  public CarpooListFragment_ViewBinding(CarpooListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks that id or the view there is not an
    // XListView.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    CarpooListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
