/*
 * Connects InviteActivity's title view and mobile input to its layout, and sends taps on the back
 * icon and the invite button to onViewClicked. unbind undoes this once and throws if it is called
 * again.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private InviteActivity target;

  private View view2131755237;

  private View view2131755453;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Binding throws if the et_mobile id is missing or its view is not a CustomEditText.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    view2131755453 = view;
    // DebouncingOnClickListener filters rapid repeated taps, which also limits opening duplicate
    // confirmation dialogs from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Throws when called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.et_mobile = null;

    // Listeners are detached before the view references are nulled.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
  }
}
