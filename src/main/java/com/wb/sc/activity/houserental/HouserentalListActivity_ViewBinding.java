/*
 * Binds HouserentalListActivity's title, back button, publish button and drop-down menu to their
 * views, and routes both buttons' clicks to onViewClicked; unbind clears all of it, and only once.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.dropdowmenu.DropDownMenu;

public class HouserentalListActivity_ViewBinding implements Unbinder {
  private HouserentalListActivity target;

  private View viewIvLeft;
  private View viewBtnTopRight;

  /**
   * Uses the activity window's decor view as the root that the views are found in.
   */
  public HouserentalListActivity_ViewBinding(HouserentalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalListActivity_ViewBinding(final HouserentalListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, naming the field in the
    // message.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    View viewLeft = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(viewLeft, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The clicked views are kept so that unbind can remove their listeners.
    viewIvLeft = viewLeft;
    // The debouncing listener ignores a click that comes too soon after another and passes the
    // rest to onViewClicked.
    viewLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View viewRight = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(viewRight, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    viewBtnTopRight = viewRight;
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    HouserentalListActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.mDropDownMenu = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnTopRight.setOnClickListener(null);
    viewBtnTopRight = null;
  }
}
