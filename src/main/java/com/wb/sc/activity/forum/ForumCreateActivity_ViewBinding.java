/*
 * The constructor finds each required view in source, casts it to the type of its field and stores
 * it on target. Four of these views also get one shared DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind undoes all of this: it clears the fields, detaches the four
 * listeners and drops the target, and it may run only once. The one-argument constructor searches
 * the window's decor view, so it must run after the activity has set its content view.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.MyGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of ForumCreateActivity into its fields and wires the clicks of ivLeft,
 * btnTopRight, ll_publish_way and tvTopTextTitle to onViewClicked(View); written by hand in the
 * style of the generated bindings, since the class has none.
 */
public class ForumCreateActivity_ViewBinding implements Unbinder {
  private ForumCreateActivity target;

  /**
   * These references are kept only so that unbind can detach their listeners.
   */
  private View ivLeftView;
  private View btnTopRightView;
  private View llPublishWayView;
  private View tvTopTextTitleView;

  public ForumCreateActivity_ViewBinding(ForumCreateActivity target) {
    // Views are found only if setContentView has already run; otherwise each lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public ForumCreateActivity_ViewBinding(final ForumCreateActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves all four views. Butter Knife's debouncing ignores further clicks until
    // the main thread has handled the first, so a quick double tap calls onViewClicked once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws if the id is missing from the layout or the view has another type; the string only
    // names the field in that error.
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    // Clickable views take two steps, findRequiredView and then castView, because the raw View is
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(click);
    // tvTitle and btnTopLeft are bound as fields but get no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle' and method 'onViewClicked'");
    target.tvTopTextTitle = Utils.castView(view, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    tvTopTextTitleView = view;
    view.setOnClickListener(click);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.ivHidden = Utils.findRequiredViewAsType(source, R.id.ivHidden, "field 'ivHidden'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_way, "field 'llPublishWay' and method 'onViewClicked'");
    target.llPublishWay = Utils.castView(view, R.id.ll_publish_way, "field 'llPublishWay'", LinearLayout.class);
    llPublishWayView = view;
    view.setOnClickListener(click);
    // chapterTitle is stored as a plain View, with no cast.
    target.chapterTitle = Utils.findRequiredView(source, R.id.chapterTitle, "field 'chapterTitle'");
  }

  @Override
  public void unbind() {
    ForumCreateActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.btnTopLeft = null;
    target.btnTopRight = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.topBar = null;
    target.etInput = null;
    target.gridView = null;
    target.tvCharNumber = null;
    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.ivRight = null;
    target.tagFlowLayout = null;
    target.ivHidden = null;
    target.llPublishWay = null;
    target.chapterTitle = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    llPublishWayView.setOnClickListener(null);
    llPublishWayView = null;
    tvTopTextTitleView.setOnClickListener(null);
    tvTopTextTitleView = null;
  }
}
