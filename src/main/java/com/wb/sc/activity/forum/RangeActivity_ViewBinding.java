/*
 * Connects RangeActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under the source view, casts it and assigns it to the
 * matching field. ivLeft and btnTopRight also get a debouncing click listener that forwards to
 * onViewClicked. Those two views are kept so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.wb.sc.R;

public class RangeActivity_ViewBinding implements Unbinder {
  private RangeActivity target;

  private View ivLeftView;
  private View btnTopRightView;

  public RangeActivity_ViewBinding(RangeActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RangeActivity_ViewBinding(final RangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = butterknife.internal.Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = butterknife.internal.Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.tvRange = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    RangeActivity target = this.target;
    // Clearing this.target first makes any second unbind fail here instead of reaching the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.tvActive = null;
    target.tvRange = null;
    target.listView = null;

    // Detaching the listeners drops their references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
  }
}
