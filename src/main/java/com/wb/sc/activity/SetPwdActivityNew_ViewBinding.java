/*
 * Binds the password-settings screen's views into fields of a SetPwdActivityNew and routes clicks
 * on three rows and the back icon to its onViewClicked. The constructor looks up each view by id
 * under one root view, stores it on the activity and attaches a debouncing click listener where a
 * handler is declared. unbind reverses this: it clears the activity fields, detaches every
 * listener it attached, and may run only once per binding.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class SetPwdActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which also makes a second unbind detectable.
   */
  private SetPwdActivityNew target;

  /**
   * Click views are kept here, apart from the activity fields, so unbind can still detach their
   * listeners after those fields are cleared.
   */
  private View llSetClickView;

  private View llModifyClickView;

  private View llRepeatClickView;

  /**
   * ivLeft has no field on the activity, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View ivLeftClickView;

  public SetPwdActivityNew_ViewBinding(SetPwdActivityNew target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivityNew_ViewBinding(final SetPwdActivityNew target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the stated type; the quoted text names the field in that message.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // A single lookup serves both the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which tells
    // the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify, "field 'llModify' and method 'onViewClicked'");
    target.llModify = Utils.castView(view, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    llModifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat, "field 'llRepeat' and method 'onViewClicked'");
    target.llRepeat = Utils.castView(view, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    llRepeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is wired only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    SetPwdActivityNew target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;
    target.tvMobile = null;
    target.llSet = null;
    target.tvNickname = null;
    target.llModify = null;
    target.llRepeat = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it alive.
    llSetClickView.setOnClickListener(null);
    llSetClickView = null;
    llModifyClickView.setOnClickListener(null);
    llModifyClickView = null;
    llRepeatClickView.setOnClickListener(null);
    llRepeatClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
  }
}
