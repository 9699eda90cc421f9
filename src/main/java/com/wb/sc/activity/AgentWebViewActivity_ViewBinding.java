/*
 * Binds AgentWebViewActivity's root layout and title TextView by id and sends clicks on ivLeft to
 * onViewClicked; unbind clears these references again. The one-argument constructor searches from
 * the window's decor view.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class AgentWebViewActivity_ViewBinding implements Unbinder {
  private AgentWebViewActivity target;

  private View view2131755237;

  public AgentWebViewActivity_ViewBinding(AgentWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentWebViewActivity_ViewBinding(final AgentWebViewActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing or the view has another type, so layout mismatches
    // show up at bind time.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    // The debouncing listener drops extra clicks posted in quick succession, so one tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgentWebViewActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTopTextTitle = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
