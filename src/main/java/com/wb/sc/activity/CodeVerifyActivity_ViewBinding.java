/*
 * Binds the code screen's title and code field from the root view, and routes clicks on the
 * get-code and next buttons to the activity's onViewClicked through debouncing listeners. unbind
 * nulls both fields and removes both listeners, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class CodeVerifyActivity_ViewBinding implements Unbinder {
  private CodeVerifyActivity target;

  private View tvGetCodeClick;
  private View btnNextClick;

  public CodeVerifyActivity_ViewBinding(CodeVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeVerifyActivity_ViewBinding(final CodeVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code view is bound to the same handler, which sends a balance payment's code.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'onViewClicked'");
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button sends the payment or withdrawal request; its debouncing listener ignores a
    // second tap until it re-enables itself on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be set to null first, so a second unbind sees null and
    // throws instead of clearing again.
    CodeVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.etCode = null;

    // Both listeners are removed here because they capture the activity.
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
  }
}
