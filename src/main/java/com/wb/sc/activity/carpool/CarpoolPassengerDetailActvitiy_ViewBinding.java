/*
 * Generated ButterKnife binding for the passenger carpool detail screen: the constructor assigns
 * twelve views to the activity, among them an AMap 2D MapView and several LinearLayout sections.
 * The back icon, the top-right button and the confirm button each get a debounced click listener
 * that calls onViewClicked, and their views are kept in fields for unbind(). unbind() runs once:
 * it nulls every assigned field and detaches the three listeners, and a second call throws.
 */
package com.wb.sc.activity.carpool;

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

public class CarpoolPassengerDetailActvitiy_ViewBinding implements Unbinder {
  private CarpoolPassengerDetailActvitiy target;

  private View ivLeftClickView;

  private View btnTopRightClickView;

  private View btnConfirmClickView;

  public CarpoolPassengerDetailActvitiy_ViewBinding(CarpoolPassengerDetailActvitiy target) {
    // Uses the activity's window decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CarpoolPassengerDetailActvitiy_ViewBinding(
      final CarpoolPassengerDetailActvitiy target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are fetched and cast in one step; a missing id or a view of
    // another type throws with the quoted field name.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    // Clickable views are first fetched as a plain View and then cast for the field, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The MapView type comes from the AMap 2D SDK, so the layout at this id must use that class or
    // the cast fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.llRequest = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'llRequest'", LinearLayout.class);
    target.llPassengerAlreadyMy = Utils.findRequiredViewAsType(source, R.id.ll_passenger_already_my, "field 'llPassengerAlreadyMy'", LinearLayout.class);
    target.llPassengerAlreadyPassenger = Utils.findRequiredViewAsType(source, R.id.ll_passenger_already_passenger, "field 'llPassengerAlreadyPassenger'", LinearLayout.class);
    // The field keeps its underscore name, so the activity must declare a field named exactly
    // scroll_view.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CarpoolPassengerDetailActvitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above instead of running
    // again.
    this.target = null;

    target.root = null;
    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.llContainer = null;
    target.mapView = null;
    target.btnConfirm = null;
    target.llConfirm = null;
    target.llRequest = null;
    target.llPassengerAlreadyMy = null;
    target.llPassengerAlreadyPassenger = null;
    target.scroll_view = null;

    // Only the three clickable views hold listeners, so only they are detached.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    btnTopRightClickView.setOnClickListener(null);
    btnTopRightClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
