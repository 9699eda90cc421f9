/*
 * Connects the card list activity to its layout: finds the title, add button, swipe list and
 * loading layout in the root view, and routes clicks on the back and add buttons to the activity's
 * onViewClicked. unbind nulls the four fields, detaches both click listeners and throws if the
 * bindings were already cleared.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.wb.sc.R;
import com.wb.sc.widget.loading.LoadingLayout;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  private View ivRightClick;
  private View ivLeftClick;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // The add button is both a field and a click target, so it is looked up once and then cast,
    // and the same view serves both uses.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClick = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself on a later
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", SwipeMenuListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The back button has no field; it is kept only in ivLeftClick so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivRight = null;
    target.listview = null;
    target.loadingLayout = null;

    // Removing the listeners drops their references to the activity, which the click handlers
    // capture.
    ivRightClick.setOnClickListener(null);
    ivRightClick = null;
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
  }
}
