/*
 * Connects a WalletActivity to its views. The constructor looks up each required view under a
 * source view, stores the typed result in the activity's fields, and attaches click listeners.
 * Every listener forwards to the activity's single onViewClicked(View) handler, which must tell
 * the views apart by the View it receives. Views that carry a listener are also kept in this
 * object's own fields, so unbind() can later detach the listeners and drop every reference. After
 * unbind() the instance cannot be used again.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private WalletActivity target;

    /**
     * Each of these fields holds a view that got a click listener and is kept only so unbind() can
     * remove that listener. There are eleven, one per listener installed below.
     */
    private View view2131755556;
    private View view2131755558;
    private View view2131755560;
    private View view2131755561;
    private View view2131755562;
    private View view2131755510;
    private View view2131755512;
    private View view2131755559;
    private View view2131755564;
    private View view2131755237;
    private View view2131755563;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's content. Each required lookup below throws if its view is missing.
     */
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the bindings can be resolved under any view tree that holds these
     * ids. target is final because each anonymous listener captures it.
     */
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view. The quoted description goes into
        // the error message when the id is absent or the view has another type.
        target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
        View view;
        // For views that need both a field and a listener, the view is fetched once untyped, then
        // cast for the field, then stored and wired. One lookup serves all three uses.
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
        target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
        view2131755556 = view;
        // DebouncingOnClickListener drops further taps until the main thread has run its next
        // queued task, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These are display-only views. They are bound to fields but get no listener, so unbind()
        // only has to null them.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
        target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        view2131755558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
        target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        view2131755560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_paypwd, "field 'llPaypwd' and method 'onViewClicked'");
        target.llPaypwd = Utils.castView(view, R.id.ll_paypwd, "field 'llPaypwd'", LinearLayout.class);
        view2131755561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
        target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        view2131755562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_set_paypwd_tips = Utils.findRequiredViewAsType(source, R.id.ll_set_paypwd_tips, "field 'll_set_paypwd_tips'", LinearLayout.class);
        target.tvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onViewClicked'");
        target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        view2131755510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onViewClicked'");
        target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
        view2131755512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views only forward clicks. The activity keeps no field for them, so the
        // tracked view fields are the only references this object holds.
        view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClicked'");
        view2131755559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_safe_auth, "method 'onViewClicked'");
        view2131755564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view2131755237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_list, "method 'onViewClicked'");
        view2131755563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * May be called at most once. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding is marked spent before anything else is cleared, so any further unbind()
        // call fails at the check above.
        this.target = null;

        // Nulls exactly the thirteen fields the constructor assigned, so the views can be released
        // while the activity object stays alive.
        target.tvTopTextTitle = null;
        target.tvSet = null;
        target.tvBalance = null;
        target.tvConsume = null;
        target.llAccount = null;
        target.llHistory = null;
        target.llPaypwd = null;
        target.llProtocol = null;
        target.ll_set_paypwd_tips = null;
        target.tvAuthResult = null;
        target.llAuth = null;
        target.tvSign = null;
        target.llAccountSafe = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target. The order of these pairs does not matter.
        view2131755556.setOnClickListener(null);
        view2131755556 = null;
        view2131755558.setOnClickListener(null);
        view2131755558 = null;
        view2131755560.setOnClickListener(null);
        view2131755560 = null;
        view2131755561.setOnClickListener(null);
        view2131755561 = null;
        view2131755562.setOnClickListener(null);
        view2131755562 = null;
        view2131755510.setOnClickListener(null);
        view2131755510 = null;
        view2131755512.setOnClickListener(null);
        view2131755512 = null;
        view2131755559.setOnClickListener(null);
        view2131755559 = null;
        view2131755564.setOnClickListener(null);
        view2131755564 = null;
        view2131755237.setOnClickListener(null);
        view2131755237 = null;
        view2131755563.setOnClickListener(null);
        view2131755563 = null;
    }
}
