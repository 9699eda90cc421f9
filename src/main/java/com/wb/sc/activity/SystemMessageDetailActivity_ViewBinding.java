/*
 * Connects a SystemMessageDetailActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. For ivLeft and btnTopRight it also installs
 * debounced click listeners that forward to onViewClicked. The clickable views are kept here so
 * that unbind can detach their listeners, and unbind may run only once.
 */
package com.wb.sc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  private View ivLeftView;

  private View btnTopRightView;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.btnTopRight = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;

    // Listeners are removed from the stored views so that those views stop referring to the
    // activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
  }
}
