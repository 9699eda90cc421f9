/*
 * Wires ForumFilterTagActivity's view fields to views found inside a source view, which by default
 * is the activity window's decor view. It also routes debounced clicks on ivLeft to the activity's
 * no-argument onViewClicked. Construction must come after the activity's layout is set, because
 * each required lookup throws when its view is absent. unbind releases the fields and the
 * listener, and it may run only once.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class ForumFilterTagActivity_ViewBinding implements Unbinder {
  private ForumFilterTagActivity target;

  /**
   * Kept only so unbind can detach the click listener from ivLeft after the activity's own field
   * has been nulled.
   */
  private View ivLeftView;

  public ForumFilterTagActivity_ViewBinding(ForumFilterTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumFilterTagActivity_ViewBinding(final ForumFilterTagActivity target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    View view;
    // ivLeft is both a field and a click source, so it is found untyped, then cast for the field,
    // and the same view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumFilterTagActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopLeft = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;

    // The listener is removed through the saved view because the activity's ivLeft field was
    // cleared above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
