/*
 * ButterKnife binding for XinyongkaFragment: the constructor fills its list field from the given
 * view, and unbind clears it.
 */
package com.wb.sc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class XinyongkaFragment_ViewBinding implements Unbinder {
  private XinyongkaFragment target;

  @UiThread
  public XinyongkaFragment_ViewBinding(XinyongkaFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id list or if that view is not a ListView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinyongkaFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
