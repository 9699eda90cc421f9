/*
 * Looks up each view field of the activity by id under a root view and routes clicks on the back
 * icon to onViewClicked. The one-argument constructor uses the window's decor view as that root.
 * unbind clears every bound field and the click listener, and it may succeed only once.
 */
package com.wb.sc.activity.carselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.sc.R;
import com.wb.sc.widget.indexablerv.IndexableLayout;

public class SelectCartypeActivity_ViewBinding implements Unbinder {
    private SelectCartypeActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's own field is cleared.
     */
    private View ivLeftView;

    public SelectCartypeActivity_ViewBinding(SelectCartypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCartypeActivity_ViewBinding(final SelectCartypeActivity target, View source) {
        this.target = target;

        target.tvTopTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTextTitle, "field 'tvTopTextTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Butter Knife's debouncing listener drops further clicks that arrive in quick succession,
        // so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.carList = Utils.findRequiredViewAsType(source, R.id.carList, "field 'carList'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectCartypeActivity target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTextTitle = null;
        target.ivLeft = null;
        target.indexableLayout = null;
        target.llRight = null;
        target.carList = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
