package com.wb.sc.widget.SmoothListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

/**
 * A list header built from one piece of data: fillView hands non-empty data to getView, which adds
 * the header's views to the list.
 */
public abstract class AbsHeaderView<T> {

    protected LayoutInflater mInflate;

    public AbsHeaderView(Activity activity) {
        mInflate = LayoutInflater.from(activity);
    }

    public boolean fillView(T t, ListView listView) {
        if (t == null || (t instanceof List && ((List<?>) t).isEmpty())) {
            return false;
        }
        getView(t, listView);
        return true;
    }

    protected abstract void getView(T t, ListView listView);
}
