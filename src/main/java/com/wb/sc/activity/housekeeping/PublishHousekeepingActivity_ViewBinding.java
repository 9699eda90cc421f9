/*
 * Connects PublishHousekeepingActivity to its layout. Each annotated field is looked up by id
 * under a root view, cast to its declared widget type and assigned to the activity. Each clickable
 * id gets a DebouncingOnClickListener that forwards the tapped view to onViewClicked, where the
 * switch on the id picks the action. The views that received listeners are kept in fields so that
 * unbind can detach them. unbind also nulls the activity's view fields and may run only once per
 * binding.
 */
package com.wb.sc.activity.housekeeping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

/**
 * Holds the activity and its clickable views from construction until unbind.
 */
public class PublishHousekeepingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private PublishHousekeepingActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. The date
     * icon, create button and both arrows are held here but have no field on the activity.
     */
    private View view2131296376;
    private View view2131297980;
    private View view2131297897;
    private View view2131296593;
    private View view2131297100;
    private View view2131296486;
    private View view2131296485;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's window.
     */
    public PublishHousekeepingActivity_ViewBinding(PublishHousekeepingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishHousekeepingActivity_ViewBinding(final PublishHousekeepingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, with a message naming the field and
        // method, so a layout without tv_house cannot be bound silently.
        view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
        target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
        view2131297980 = view;
        // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType' and method 'onViewClicked'");
        target.tvServiceType = Utils.castView(view, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        view2131297897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
        target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRelate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'tvRelate'", EditText.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // These ids are clickable but have no matching field in the activity, so only the listener
        // is attached and the view is kept here.
        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
        view2131297100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow_house, "method 'onViewClicked'");
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow_servicetype, "method 'onViewClicked'");
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishHousekeepingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view references lets the views be released even if the activity
        // object itself is still held.
        target.tvHouse = null;
        target.tvServiceType = null;
        target.tvServiceDate = null;
        target.tvTopTextTitle = null;
        target.ivLeft = null;
        target.tvRelate = null;
        target.tvTel = null;
        target.tvPlaceholder = null;
        target.llPlaceholder = null;
        target.etInput = null;
        target.tvCharNumber = null;
        target.tv_price = null;
        target.tv_tips = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // back into the activity.
        view2131297980.setOnClickListener(null);
        view2131297980 = null;
        view2131297897.setOnClickListener(null);
        view2131297897 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
    }
}
