/*
 * Looks up the activity's views in the layout and stores them in its fields, failing at once if an
 * id is missing or has the wrong type. Nine of the views also get a debouncing click listener that
 * forwards to the activity's single onViewClicked, with the tapped view as its argument. Each of
 * those views is kept in a field of its own so that unbind can detach its listener later. unbind
 * clears every field it set, and may run only once per binding.
 */
package com.wb.sc.activity.houserental;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.wb.sc.R;

/**
 * Binds the views of PublishHouserentalActiviy (its @BindView fields) and routes the taps of its
 * @OnClick ids to onViewClicked; written in the style of the generated bindings, which this
 * activity lacked.
 */
public class PublishHouserentalActiviy_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PublishHouserentalActiviy target;
  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View viewIvLeft;
  private View viewBtnCreate;
  private View viewTvHouse;
  private View viewIvArrowHouse;
  private View viewIvDate;
  private View viewIvAdd;
  private View viewTvEdit;
  private View viewTvRenovation;
  private View viewIvRenovation;

  public PublishHouserentalActiviy_ViewBinding(PublishHouserentalActiviy target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishHouserentalActiviy_ViewBinding(final PublishHouserentalActiviy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores further taps until the main thread has re-enabled clicks, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, which must tell them apart by the view it is
        // given.
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are only looked up and cast; a missing id or a wrong type throws
    // here.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivTopImageTitle = Utils.findRequiredViewAsType(source, R.id.iv_topImageTitle, "field 'ivTopImageTitle'", ImageView.class);
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.tv_topRight, "field 'btnTopRight'", TextView.class);
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    target.tvRelate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'tvRelate'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
    // Every clickable view goes through the same four steps: find, cast into the field, remember,
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    viewTvHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_house, "field 'ivArrowHouse' and method 'onViewClicked'");
    target.ivArrowHouse = Utils.castView(view, R.id.iv_arrow_house, "field 'ivArrowHouse'", ImageView.class);
    viewIvArrowHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renovation, "field 'tvRenovation' and method 'onViewClicked'");
    target.tvRenovation = Utils.castView(view, R.id.tv_renovation, "field 'tvRenovation'", TextView.class);
    viewTvRenovation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renovation, "field 'ivRenovation' and method 'onViewClicked'");
    target.ivRenovation = Utils.castView(view, R.id.iv_renovation, "field 'ivRenovation'", ImageView.class);
    viewIvRenovation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", EditText.class);
    target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_serviceDate, "field 'tvServiceDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_charNumber, "field 'tvCharNumber'", TextView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    // The add-image view's taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The create button goes through the same handler, so double-tap protection comes from the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle comes from an external switch widget library and is looked up like any other
    // view.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.ll_proxy = Utils.findRequiredViewAsType(source, R.id.ll_proxy, "field 'll_proxy'", LinearLayout.class);
    target.flMainPicContainer = Utils.findRequiredViewAsType(source, R.id.flMainPicContainer, "field 'flMainPicContainer'", FrameLayout.class);
    // The last field bound; unbind clears this same list of fields.
    target.ivMainPic = Utils.findRequiredViewAsType(source, R.id.ivMainPic, "field 'ivMainPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishHouserentalActiviy target = this.target;
    // A second call throws instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a call that fails partway still counts as unbound.
    this.target = null;

    // Releases the activity's view references; after this the activity must not touch these
    // fields.
    target.ivLeft = null;
    target.ivRight = null;
    target.ivTopImageTitle = null;
    target.tvTopTextTitle = null;
    target.btnTopRight = null;
    target.btnTopLeft = null;
    target.tvRelate = null;
    target.tvTel = null;
    target.tvHouse = null;
    target.ivArrowHouse = null;
    target.tvRenovation = null;
    target.ivRenovation = null;
    target.tvRentMoney = null;
    target.tvServiceDate = null;
    target.ivDate = null;
    target.topBar = null;
    target.tvTips = null;
    target.etInput = null;
    target.tvCharNumber = null;
    target.tvPlaceholder = null;
    target.llPlaceholder = null;
    target.ivAdd = null;
    target.tvEdit = null;
    target.btnCreate = null;
    target.switchButton = null;
    target.ll_proxy = null;
    target.flMainPicContainer = null;
    target.ivMainPic = null;

    // Detaching the listeners drops their link to the activity, which each listener holds in order
    // to call onViewClicked.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewTvHouse.setOnClickListener(null);
    viewTvHouse = null;
    viewIvArrowHouse.setOnClickListener(null);
    viewIvArrowHouse = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvRenovation.setOnClickListener(null);
    viewTvRenovation = null;
    viewIvRenovation.setOnClickListener(null);
    viewIvRenovation = null;
  }
}
