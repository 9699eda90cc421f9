/*
 * Connects RangeRuleActivity's annotated fields and click handler to the views in its layout. Each
 * view is looked up by id under the source view, cast and assigned. ivLeft and btnTopRight get
 * debouncing listeners that forward to onViewClicked. unbind clears the fields and those listeners
 * and may run only once.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.wb.sc.R;

public class RangeRuleActivity_ViewBinding implements Unbinder {
  private RangeRuleActivity target;

  private View ivLeftView;
  private View btnTopRightView;

  public RangeRuleActivity_ViewBinding(RangeRuleActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RangeRuleActivity_ViewBinding(final RangeRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = butterknife.internal.Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = butterknife.internal.Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    // Clicks here also reach onViewClicked, and that method acts on ivLeft's id only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    RangeRuleActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.btnTopRight = null;
    target.tvRule = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
  }
}
