/*
 * Binds the picture-selection activity's views and click handlers. The two-argument constructor
 * looks up each required view by id under the source view and writes it into the target's fields.
 * The back icon, the create button and the cover-delete icon also get debounced listeners that
 * call the target's onViewClicked(View), which dispatches on the view id. unbind nulls those
 * fields, detaches the three listeners and can run only once.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HouserentalSelectPicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private HouserentalSelectPicActivity target;

  /**
   * The three clickable views are kept so unbind can detach the listeners set on them.
   */
  private View view2131755399;

  private View view2131755237;

  private View view2131755254;

  public HouserentalSelectPicActivity_ViewBinding(HouserentalSelectPicActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public HouserentalSelectPicActivity_ViewBinding(final HouserentalSelectPicActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.ivTopImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    // ivLeft is stored and made clickable from one lookup; a missing id or a view of the wrong
    // type ends in an exception.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnTopRight is cast to TextView, so the target field must be a TextView or one of its
    // supertypes.
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_delete, "field 'ivMainDelete' and method 'onViewClicked'");
    target.ivMainDelete = Utils.castView(view, R.id.iv_main_delete, "field 'ivMainDelete'", ImageView.class);
    view2131755399 = view;
    // All three listeners go to the same onViewClicked(View); the delete icon reaches its case
    // through R.id.iv_main_delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMainPic = Utils.findRequiredViewAsType(source, R.id.rl_main_pic, "field 'rlMainPic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HouserentalSelectPicActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivTopImageTitle = null;
    target.btnTopLeft = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.ivRight = null;
    target.topBar = null;
    target.gridView = null;
    target.btnCreate = null;
    target.ivMain = null;
    target.ivMainDelete = null;
    target.rlMainPic = null;

    // Removing listeners drops the references they hold to the activity through the captured
    // target.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
  }
}
