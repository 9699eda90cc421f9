package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

/**
 * Binds the views of ForumDetailActivity into its fields and wires the clicks of ivLeft,
 * btnTopRight, iv_like and iv_share to onViewClicked(View); written by hand in the style of the
 * generated bindings, since the class has none.
 */
public class ForumDetailActivity_ViewBinding implements Unbinder {
  private ForumDetailActivity target;

  private View ivLeftView;
  private View btnTopRightView;
  private View iv_likeView;
  private View iv_shareView;

  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
    this.target = target;

    View view;
    a click = new a() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = b.a(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = b.b(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(click);
    target.tvTopTextTitle = b.a(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.btnTopLeft = b.a(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    view = b.a(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = b.b(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(click);
    target.topBar = b.a(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.ivTopImageTitle = b.a(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.xListView = b.a(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.etInput = b.a(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.ivRight = b.a(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvEmptyTips = b.a(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
    target.ivLike = b.a(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    view = b.a(source, R.id.iv_like, "method 'onViewClicked'");
    iv_likeView = view;
    view.setOnClickListener(click);
    view = b.a(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = b.b(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ForumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
