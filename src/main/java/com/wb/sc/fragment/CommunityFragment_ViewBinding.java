/*
 * Binds the views of a CommunityFragment layout to the fragment's fields and routes clicks from
 * four of them to the fragment's single onViewClicked handler. The constructor looks up every view
 * by id in the given source view, casts it to the field's type and, for the clickable ones, keeps
 * the view in a field here and attaches a debouncing listener. unbind reverses this: it clears the
 * fragment's view fields and detaches the listeners, and may run only once per binding.
 */
package com.wb.sc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.MyGridView;
import com.wb.sc.widget.VpSwipeRefreshLayout;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private CommunityFragment target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners later.
     */
    private View tvCityView;
    private View btnTopRightView;
    private View llMoreView;
    private View llGonggaoView;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // source layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
        // one, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's target parameter, not the field, so it
                // still holds the fragment until it is removed from the view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'btnTopRight' and method 'onViewClicked'");
        target.btnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'btnTopRight'", Button.class);
        btnTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call and are not stored here.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gonggao, "field 'llGonggao' and method 'onViewClicked'");
        target.llGonggao = Utils.castView(view, R.id.ll_gonggao, "field 'llGonggao'", LinearLayout.class);
        llGonggaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.iv_ad_default = Utils.findRequiredViewAsType(source, R.id.iv_ad_default, "field 'iv_ad_default'", ImageView.class);
        target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
        // All thirteen fragment fields are now set.
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // Reading and clearing target before anything else makes a repeated unbind fail at once
        // instead of touching fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding views after they are unbound.
        target.tvCity = null;
        target.btnTopRight = null;
        target.banner = null;
        target.llMore = null;
        target.tvContent = null;
        target.llGonggao = null;
        target.llNotice = null;
        target.gridview = null;
        target.llService = null;
        target.swipeRefreshLayout = null;
        target.iv_ad_default = null;
        target.iv_placeholder = null;
        target.flBanner = null;

        // Removing each listener drops the captured fragment reference from the view.
        tvCityView.setOnClickListener(null);
        tvCityView = null;

        btnTopRightView.setOnClickListener(null);
        btnTopRightView = null;

        llMoreView.setOnClickListener(null);
        llMoreView = null;

        llGonggaoView.setOnClickListener(null);
        llGonggaoView = null;
    }
}
