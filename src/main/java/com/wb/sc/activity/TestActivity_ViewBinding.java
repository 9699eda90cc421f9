/*
 * Binds a TestActivity to its layout. Three required buttons are found by id, cast to Button and
 * assigned to the activity's fields. Each button gets a debounced click listener that calls
 * onViewClicked with the clicked view. The views are also held here so that unbind can remove
 * their listeners, and unbind nulls the activity fields and throws if it is called again.
 */
package com.wb.sc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnWechatView;

  private View btnAlipayView;

  private View btnTlplayView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view is used as the search root, which requires the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", Button.class);
    btnWechatView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // posted after the first click, which filters out rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'onViewClicked'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", Button.class);
    btnAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three buttons share one handler, so onViewClicked has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_tlplay, "field 'btnTlplay' and method 'onViewClicked'");
    target.btnTlplay = Utils.castView(view, R.id.btn_tlplay, "field 'btnTlplay'", Button.class);
    btnTlplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWechat = null;
    target.btnAlipay = null;
    target.btnTlplay = null;

    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnAlipayView.setOnClickListener(null);
    btnAlipayView = null;
    btnTlplayView.setOnClickListener(null);
    btnTlplayView = null;
  }
}
