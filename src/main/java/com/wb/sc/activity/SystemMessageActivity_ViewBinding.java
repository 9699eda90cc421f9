/*
 * Binds SystemMessageActivity's back icon, hidden top-right button, message list and loading
 * layout into its fields. The two buttons also get debouncing click listeners that forward to
 * onViewClicked. unbind clears the four fields and detaches both listeners, and throws if the
 * binding was already cleared.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Click views kept apart from the activity fields so unbind can still remove their listeners
   * after those fields are nulled.
   */
  private View ivLeftClickView;

  private View btnTopRightClickView;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the view is missing or
    // of another type.
    View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // Debounced clicks pass the clicked view on, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and loading layout are bound as fields only, with no click handlers.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind is rejected here instead of failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.btnTopRight = null;
    target.listView = null;
    target.loadingLayout = null;

    // Removing the listeners releases their references to the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    btnTopRightClickView.setOnClickListener(null);
    btnTopRightClickView = null;
  }
}
