package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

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

  private View ivLeftView;
  private View btnTopRightView;
  private View llPublishWayView;
  private View tvTopTextTitleView;

  public ForumCreateActivity_ViewBinding(ForumCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumCreateActivity_ViewBinding(final ForumCreateActivity target, View source) {
    this.target = target;

    View view;
    a click = new a() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.btnTopLeft = b.a(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    view = b.a(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = b.b(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(click);
    view = b.a(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = b.b(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(click);
    target.tvTitle = b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.topBar = b.a(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.etInput = b.a(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.gridView = b.a(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.tvCharNumber = b.a(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
    view = b.a(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle' and method 'onViewClicked'");
    target.tvTopTextTitle = b.b(view, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    tvTopTextTitleView = view;
    view.setOnClickListener(click);
    target.ivTopImageTitle = b.a(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.ivRight = b.a(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tagFlowLayout = b.a(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.ivHidden = b.a(source, R.id.ivHidden, "field 'ivHidden'", ImageView.class);
    view = b.a(source, R.id.ll_publish_way, "field 'llPublishWay' and method 'onViewClicked'");
    target.llPublishWay = b.b(view, R.id.ll_publish_way, "field 'llPublishWay'", LinearLayout.class);
    llPublishWayView = view;
    view.setOnClickListener(click);
    target.chapterTitle = b.a(source, R.id.chapterTitle, "field 'chapterTitle'");
  }

  @Override
  public void unbind() {
    ForumCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
