/*
 * Fills CarBindActivity's view fields by id and sends clicks on ivRight and ivLeft to
 * onViewClicked through DebouncingOnClickListener. The views that get listeners are kept in fields
 * so unbind can detach them. unbind also nulls the activity's fields and throws
 * IllegalStateException on a second call.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.loading.LoadingLayout;

public class CarBindActivity_ViewBinding implements Unbinder {
  private CarBindActivity target;

  /**
   * Holds the ivRight view so unbind can remove its click listener.
   */
  private View view2131756304;

  /**
   * Holds the ivLeft view; the activity has no field for it, only a click handler.
   */
  private View view2131755237;

  public CarBindActivity_ViewBinding(CarBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarBindActivity_ViewBinding(final CarBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Found as a plain View first, because the same view both fills ivRight and gets the listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131756304 = view;
    // The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carList = Utils.findRequiredViewAsType(source, R.id.carList, "field 'carList'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // This description names only the method, since ivLeft is bound to no field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivRight = null;
    target.carList = null;
    target.loadingLayout = null;

    // Detaching both listeners drops their reference to the activity after unbind.
    view2131756304.setOnClickListener(null);
    view2131756304 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
  }
}
