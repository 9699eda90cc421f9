/*
 * Connects FeedbackActivity's six fields to their layout views and sends taps on the back icon,
 * the submit button and the type row to its onViewClicked. Binding happens once in the
 * constructor; unbind reverses it and may be called only once.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards marks the bindings as cleared.
   */
  private FeedbackActivity target;

  /**
   * Each clickable view is kept so its listener can be removed in unbind.
   */
  private View view2131755237;

  private View view2131755331;

  private View view2131755329;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled before the listeners are attached, so onViewClicked never sees an unset
   * field through these bindings.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a layout lacks the id or the view type differs, so a
    // missing view fails at bind time.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button and the type row share the one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view2131755329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references in the activity are dropped so they cannot be used after unbinding.
    target.tvTopTextTitle = null;
    target.tvType = null;
    target.tvPlaceholder = null;
    target.llPlaceholder = null;
    target.etInput = null;
    target.tvCharNumber = null;

    // Listeners are detached before the stored views are released, so the views stop pointing back
    // at the activity.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755329.setOnClickListener(null);
    view2131755329 = null;
  }
}
