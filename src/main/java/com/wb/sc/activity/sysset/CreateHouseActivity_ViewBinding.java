/*
 * Connects CreateHouseActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the matching field. For the five clickable views, it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this once,
 * clearing the fields and listeners; a second call throws IllegalStateException.
 */
package com.wb.sc.activity.sysset;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

/**
 * Holds the target and the five clickable views so that unbind can detach exactly the listeners
 * the constructor installed.
 */
public class CreateHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private CreateHouseActivity target;

  /**
   * These five fields keep the clickable views in the order ivLeft, btn_create, ll_house_type,
   * ll_house_direct, ll_relate_type, matching the assignments in the constructor.
   */
  private View view2131755237;

  private View view2131755254;

  private View view2131755364;

  private View view2131755367;

  private View view2131755369;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public CreateHouseActivity_ViewBinding(CreateHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the quoted field, if the id is not found, so binding
   * fails at once when the layout lacks one of these views.
   */
  public CreateHouseActivity_ViewBinding(final CreateHouseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    // Clickable views are first found as a plain View and then cast, so the same reference can get
    // a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131755237 = view;
    // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, then hands
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etBuildingNumber = Utils.findRequiredViewAsType(source, R.id.et_building_number, "field 'etBuildingNumber'", EditText.class);
    target.etUnitNumber = Utils.findRequiredViewAsType(source, R.id.et_unit_number, "field 'etUnitNumber'", EditText.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.etRoomNumber = Utils.findRequiredViewAsType(source, R.id.et_room_number, "field 'etRoomNumber'", EditText.class);
    target.etHouseArea = Utils.findRequiredViewAsType(source, R.id.et_house_area, "field 'etHouseArea'", EditText.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvHouseDirect = Utils.findRequiredViewAsType(source, R.id.tv_house_direct, "field 'tvHouseDirect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_type, "field 'llHouseType' and method 'onViewClicked'");
    target.llHouseType = Utils.castView(view, R.id.ll_house_type, "field 'llHouseType'", LinearLayout.class);
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_direct, "field 'llHouseDirect' and method 'onViewClicked'");
    target.llHouseDirect = Utils.castView(view, R.id.ll_house_direct, "field 'llHouseDirect'", LinearLayout.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRelateType only displays the choice; its row, ll_relate_type, gets the click handler, as
    // with the type and direction rows.
    target.tvRelateType = Utils.findRequiredViewAsType(source, R.id.tv_relate_type, "field 'tvRelateType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relate_type, "field 'llRelateType' and method 'onViewClicked'");
    target.llRelateType = Utils.castView(view, R.id.ll_relate_type, "field 'llRelateType'", LinearLayout.class);
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the null check and the clearing below use the same
    // value.
    CreateHouseActivity target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbinding.
    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopLeft = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;
    target.tvTips = null;
    target.etBuildingNumber = null;
    target.etUnitNumber = null;
    target.etFloor = null;
    target.etRoomNumber = null;
    target.etHouseArea = null;
    target.tvHouseType = null;
    target.tvHouseDirect = null;
    target.btnCreate = null;
    target.llHouseType = null;
    target.llHouseDirect = null;
    target.tvRelateType = null;
    target.llRelateType = null;

    // Removing each listener drops its reference to the activity before the stored view itself is
    // cleared.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
  }
}
