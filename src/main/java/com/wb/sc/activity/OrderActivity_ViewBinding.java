/*
 * Connects OrderActivity to its layout. The constructor looks up each required view under a root
 * view, casts it to the declared type and stores it in the activity's field. It then attaches
 * click listeners to the three text tabs and to ivLeft, and all four forward to the single
 * onViewClicked method. The view fields kept here exist only so unbind can later detach those
 * listeners. unbind reverses the constructor by nulling the activity's fields and the stored
 * views, and may be called only once per instance.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.SwitchTabView;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view2131755477;

  private View view2131755478;

  private View view2131755479;

  private View view2131755237;

  /**
   * Uses the activity window's decor view as the search root, so every bound view must be
   * somewhere in the content the activity has set.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // text names the field and method in that error. The same view is then cast separately because
    // it is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paid, "field 'tvPaid' and method 'onViewClicked'");
    target.tvPaid = Utils.castView(view, R.id.tv_paid, "field 'tvPaid'", TextView.class);
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recieved, "field 'tvRecieved' and method 'onViewClicked'");
    target.tvRecieved = Utils.castView(view, R.id.tv_recieved, "field 'tvRecieved'", TextView.class);
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.switchTabView = Utils.findRequiredViewAsType(source, R.id.switchTabView, "field 'switchTabView'", SwitchTabView.class);
    // ivLeft has no field on the activity, only a click handler, so it is looked up without a cast
    // and kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Because target is cleared before anything else, a second unbind finds null here and throws
    // instead of running again over views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.tvAll = null;
    target.tvPaid = null;
    target.tvRecieved = null;
    target.xListView = null;
    target.loadingLayout = null;
    target.switchTabView = null;

    view2131755477.setOnClickListener(null);
    view2131755477 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
