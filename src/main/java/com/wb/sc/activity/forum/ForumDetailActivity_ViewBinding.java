/*
 * Looks up the detail screen's required views in source and stores them on target, then wires four
 * views to one debounced listener that calls target.onViewClicked. Lookups fail fast: a missing id
 * or a wrong type throws during construction. unbind must be called exactly once. It nulls every
 * field, removes the four listeners and forgets the target, after which the binding holds no
 * views.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

/**
 * Binds the views of ForumDetailActivity into its fields and wires the clicks of ivLeft,
 * btnTopRight, iv_like and iv_share to onViewClicked(View); written by hand in the style of the
 * generated bindings, since the class has none.
 */
public class ForumDetailActivity_ViewBinding implements Unbinder {
  private ForumDetailActivity target;

  /**
   * These references exist only so that unbind can detach their listeners; iv_likeView is not
   * stored on target at all.
   */
  private View ivLeftView;
  private View btnTopRightView;
  private View iv_likeView;
  private View iv_shareView;

  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
    this.target = target;

    View view;
    // Shared by all four clickable views; the debounce passes only the first of several rapid
    // clicks to onViewClicked.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // castView throws if the view under this id is not an ImageView, and the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(click);
    // Views without a click, such as tvTopTextTitle here, are found and cast in one call.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(click);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
    // The field ivLike comes from the id ivLike, a different id from the clickable iv_like below.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    // iv_like is bound for its click only: target gets no field for it, and the view is kept just
    // in iv_likeView.
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    iv_likeView = view;
    view.setOnClickListener(click);
    // ivShare is both a field and a click source, so the view is cast onto target and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ForumDetailActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no views after unbind.
    target.ivLeft = null;
    target.tvTopTextTitle = null;
    target.btnTopLeft = null;
    target.btnTopRight = null;
    target.topBar = null;
    target.ivTopImageTitle = null;
    target.xListView = null;
    target.etInput = null;
    target.ivRight = null;
    target.tvEmptyTips = null;
    target.ivLike = null;
    target.ivShare = null;

    // Removing the listeners stops the views from calling onViewClicked on the activity after
    // unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    iv_likeView.setOnClickListener(null);
    iv_likeView = null;
    iv_shareView.setOnClickListener(null);
    iv_shareView = null;
  }
}
