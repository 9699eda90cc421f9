/*
 * Binds the fragment's xListView field to R.id.xListView under source, failing if that view is
 * missing, and clears the field on unbind, which throws if it is called a second time.
 */
package com.wb.sc.activity.houserental;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class HouserentalListMyFragment_ViewBinding implements Unbinder {
  private HouserentalListMyFragment target;

  public HouserentalListMyFragment_ViewBinding(HouserentalListMyFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    HouserentalListMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
