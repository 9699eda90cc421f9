package com.wb.sc.widget.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The data and row views of an {@link IndexableLayout}: section title rows and content rows, and
 * the listeners for taps on them.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the entity's position in the list given to setDatas
         * @param currentPosition  its row in the indexed list (titles included)
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    /**
     * The adapter keeps its own list. setDatas copies into it, so later changes to the caller's
     * list are not seen until setDatas is called again.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the entries (null: none) and shows them indexed. */
    public void setDatas(List<T> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        // Does nothing until the adapter is attached; setAdapter rebuilds at that point anyway.
        notifyDataSetChanged();
    }

    /**
     * This is the live list. The layout's rows hold indexes into it, so any change to it must be
     * followed by notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        titleClickListener = listener;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return contentClickListener;
    }

    OnItemTitleClickListener getTitleClickListener() {
        return titleClickListener;
    }

    /**
     * Called by IndexableLayout.setAdapter. Only one layout is kept, so attaching again replaces
     * the first.
     */
    void attach(IndexableLayout layout) {
        this.layout = layout;
    }
}
