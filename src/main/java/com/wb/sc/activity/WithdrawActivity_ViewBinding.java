/*
 * Connects a WithdrawActivity to its views. It fills the five fields marked with @BindView and
 * attaches debounced click listeners to the four ids listed in the activity's @OnClick, all routed
 * to onViewClicked(View). unbind() may be called once: it nulls those fields and removes the
 * listeners, so the views no longer refer back to the activity.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.CustomEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null and checks it to reject a second call.
     */
    private WithdrawActivity target;

    /**
     * Views that got listeners, held so unbind() can detach them. tv_card_number is both a field
     * and a listener target; the other three only have listeners.
     */
    private View view2131755507;
    private View view2131755237;
    private View view2131755301;
    private View view2131755571;

    /**
     * Resolves every id under the window's decor view. A missing or wrongly typed view throws
     * during construction.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
        View view;
        // One lookup serves both the tvCardNumber field and the listener, through which
        // onViewClicked opens the card picker.
        view = Utils.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber' and method 'onViewClicked'");
        target.tvCardNumber = Utils.castView(view, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        view2131755507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view2131755237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity has no fields for btn_next or tv_withdraw_all, so these tracked references
        // are the only ones this object holds.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view2131755301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onViewClicked'");
        view2131755571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding is marked spent first, so a repeated unbind() fails at the check above.
        this.target = null;

        target.root = null;
        target.tvTopTextTitle = null;
        target.tvCardNumber = null;
        target.tvBalance = null;
        target.etMoney = null;

        // Detaching each listener drops the activity reference that the listener captured, which
        // the view was holding.
        view2131755507.setOnClickListener(null);
        view2131755507 = null;
        view2131755237.setOnClickListener(null);
        view2131755237 = null;
        view2131755301.setOnClickListener(null);
        view2131755301 = null;
        view2131755571.setOnClickListener(null);
        view2131755571 = null;
    }
}
