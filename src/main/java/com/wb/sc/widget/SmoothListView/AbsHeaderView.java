package com.wb.sc.widget.SmoothListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A list header built from one piece of data: getView adds the header's views to the list.
 */
public abstract class AbsHeaderView<T> {

    /**
     * Created once from the activity; subclasses inflate their header views with it.
     */
    protected LayoutInflater mInflate;

    public AbsHeaderView(Activity activity) {
        mInflate = LayoutInflater.from(activity);
    }

    /**
     * Subclasses inflate views for t and add them to listView themselves. Nothing is returned.
     */
    protected abstract void getView(T t, ListView listView);
}
