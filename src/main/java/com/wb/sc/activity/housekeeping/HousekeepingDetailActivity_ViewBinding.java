/*
 * Binds the housekeeping detail screen's views to fields of a HousekeepingDetailActivity and sends
 * clicks on five of them to its single onViewClicked method. The constructor looks up each view by
 * id under a root view, casting it where the field needs a concrete widget type. It also keeps the
 * five clickable views in private fields so that unbind can detach their listeners later. unbind
 * clears the activity's fields and those listeners, then drops the target, so it works once and
 * throws on any later call.
 */
package com.wb.sc.activity.housekeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class HousekeepingDetailActivity_ViewBinding implements Unbinder {
  private HousekeepingDetailActivity target;

  private View ivLeftView;

  private View btnTopRightView;

  private View chatServerView;

  private View callServerView;

  private View payView;

  public HousekeepingDetailActivity_ViewBinding(HousekeepingDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HousekeepingDetailActivity_ViewBinding(final HousekeepingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error message.
    target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The raw view is kept apart from target.ivLeft because unbind nulls the activity field before
    // it removes this view's listener.
    ivLeftView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked has to tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", TextView.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvTypename = Utils.findRequiredViewAsType(source, R.id.tv_typename, "field 'tvTypename'", TextView.class);
    target.llCommunityResponse = Utils.findRequiredViewAsType(source, R.id.ll_community_response, "field 'llCommunityResponse'", LinearLayout.class);
    target.tvCommunityResponse = Utils.findRequiredViewAsType(source, R.id.tv_community_response, "field 'tvCommunityResponse'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.viewDividerCommunityResponse = Utils.findRequiredView(source, R.id.view_divider_community_response, "field 'viewDividerCommunityResponse'");
    view = Utils.findRequiredView(source, R.id.iv_chat_server, "field 'iv_chat_server' and method 'onViewClicked'");
    // castView is skipped here, so the field is a plain View and works whatever the widget's
    // concrete type is.
    target.iv_chat_server = view;
    chatServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_server, "field 'iv_call_server' and method 'onViewClicked'");
    target.iv_call_server = view;
    callServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyPrice = Utils.findRequiredViewAsType(source, R.id.tv_company_price, "field 'tvCompanyPrice'", TextView.class);
    // The field name tvPay differs from the id tv_pay; the description string uses the field name
    // so that an error points to the Java field.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HousekeepingDetailActivity target = this.target;
    // Calling unbind a second time fails fast here instead of throwing a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so the object is already marked unbound when
    // they run.
    this.target = null;

    target.tvTopTextTitle = null;
    target.ivLeft = null;
    target.btnTopRight = null;
    target.tvServiceDate = null;
    target.tvPrice = null;
    target.tvContact = null;
    target.tvContactMobile = null;
    target.tvAddress = null;
    target.tvDes = null;
    target.llConfirm = null;
    target.tvTypename = null;
    target.llCommunityResponse = null;
    target.tvCommunityResponse = null;
    target.viewDividerCommunityResponse = null;
    target.iv_chat_server = null;
    target.iv_call_server = null;
    target.tvCompanyPrice = null;
    target.tvPay = null;

    // Each anonymous listener holds the activity. Removing the listeners stops the views from
    // keeping that activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    chatServerView.setOnClickListener(null);
    chatServerView = null;
    callServerView.setOnClickListener(null);
    callServerView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
