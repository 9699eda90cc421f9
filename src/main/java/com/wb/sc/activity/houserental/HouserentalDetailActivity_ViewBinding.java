/*
 * Butter Knife binding for the rental detail screen: it resolves the title bar, banner, map,
 * containers, price and property detail views from a root view into the activity's fields. Clicks
 * on the back icon, the top-right text and the confirm button all go, debounced, to the activity's
 * onViewClicked, which tells them apart by view id. It keeps those three clickable views so unbind
 * can detach their listeners and clear every field, and a second unbind throws.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.wb.sc.R;
import com.wb.sc.widget.bgabanner.BGABanner;

public class HouserentalDetailActivity_ViewBinding implements Unbinder {
  private HouserentalDetailActivity target;

  /**
   * Held only for unbind; the other two View fields serve the same purpose.
   */
  private View ivLeftView;

  private View btnTopRightView;

  private View btnConfirmView;

  public HouserentalDetailActivity_ViewBinding(HouserentalDetailActivity target) {
    // A decor view root means the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalDetailActivity_ViewBinding(final HouserentalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates the view and checks its class, and fails with the quoted
    // field name if either step fails.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    // castView checks the found view against TextView, the field's declared type.
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and map views are only looked up here; any setup happens in the activity.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
    target.llRequest = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'llRequest'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // All three listeners forward the clicked view itself, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    target.tvBuildType = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'tvBuildType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HouserentalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.bgaBanner = null;
    target.mapView = null;
    target.mapContainer = null;
    target.llRequest = null;
    target.llContainer = null;
    target.btnConfirm = null;
    target.llConfirm = null;
    target.root = null;
    target.tvRentMoney = null;
    target.tvBuildType = null;
    target.tvArea = null;
    target.tvDecoration = null;
    target.tvTurn = null;
    target.tvFloor = null;
    target.scrollView = null;

    // Removing the listeners ends the view-to-binding reference chain once the activity's fields
    // are nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
