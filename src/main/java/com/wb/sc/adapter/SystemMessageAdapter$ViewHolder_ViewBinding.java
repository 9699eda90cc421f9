/*
 * Connects a SystemMessageAdapter.ViewHolder to the date, title, content and status text views of
 * one message row. The constructor resolves each id as a TextView, and unbind() may clear them
 * only once.
 */
package com.wb.sc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class SystemMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.ViewHolder target;

  public SystemMessageAdapter$ViewHolder_ViewBinding(SystemMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All four lookups require the id to exist in item_systemmessage as a TextView, or row
    // creation throws.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageAdapter.ViewHolder target = this.target;
    // A second unbind() fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvStatus = null;
  }
}
