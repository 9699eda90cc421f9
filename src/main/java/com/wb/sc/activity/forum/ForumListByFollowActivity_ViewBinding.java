/*
 * Connects ForumListByFollowActivity's ButterKnife fields to views found in the given root, which
 * is the window's decor view when only the activity is passed. It also routes clicks on ivLeft to
 * onViewClicked through a debouncing listener. unbind nulls every bound field and removes that
 * listener. A second unbind call throws IllegalStateException.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.xlistview.XListView;

public class ForumListByFollowActivity_ViewBinding implements Unbinder {
  private ForumListByFollowActivity target;

  /**
   * Keeps the ivLeft view so that unbind can remove its click listener.
   */
  private View view2131755237;

  public ForumListByFollowActivity_ViewBinding(ForumListByFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumListByFollowActivity_ViewBinding(final ForumListByFollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of the wrong type. The quoted field
    // name is used in that error message.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    // ivLeft is looked up once, then cast, stored and given the click listener. The debouncing
    // listener drops rapid repeat taps before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumListByFollowActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopLeft = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
