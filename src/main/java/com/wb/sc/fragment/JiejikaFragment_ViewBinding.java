/*
 * Butter Knife binding that sets the fragment's list field from R.id.list in source, throwing if
 * that view is missing or of another type. unbind nulls the field once; a second call throws.
 */
package com.wb.sc.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class JiejikaFragment_ViewBinding implements Unbinder {
  private JiejikaFragment target;

  public JiejikaFragment_ViewBinding(JiejikaFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    JiejikaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
