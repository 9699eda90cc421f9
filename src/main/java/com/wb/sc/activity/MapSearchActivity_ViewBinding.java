/*
 * Connects MapSearchActivity to its layout: the constructor finds each required view by id, stores
 * it in the activity's field, and gives the three clickable views a debouncing listener that
 * forwards to onViewClicked. unbind undoes all of this, and it throws if it is called a second
 * time.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.wb.sc.R;

public class MapSearchActivity_ViewBinding implements Unbinder {
  private MapSearchActivity target;

  private View tvCityView;
  private View tvCancelView;
  private View tvOkView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MapSearchActivity_ViewBinding(MapSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout fails here with this description instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  /**
   * Nulling target first makes a repeated call throw; removing the click listeners stops the views
   * from keeping the activity reachable.
   */
  @Override
  public void unbind() {
    MapSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.input = null;
    target.tvCancel = null;
    target.mapView = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvOk = null;
    target.ll_search = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
