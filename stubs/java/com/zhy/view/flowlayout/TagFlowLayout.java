/*
 * Stand-in for hongyang's FlowLayout library (com.zhy.view.flowlayout, not served): TagFlowLayout, a
 * FlowLayout of the adapter's tags that a tap selects or unselects. The layout attribute max_select
 * caps the selected tags (-1, the default: no cap); with 1, selecting a tag unselects the other.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.wb.sc.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final int maxSelect;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            // The tag is added unwrapped, so getChildAt gives the adapter's view; the library
            // wraps each tag in a TagView.
            addView(tag);
        }
    }

    private void toggle(int position) {
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
            adapter.unSelected(position, getChildAt(position));
            return;
        }
        if (maxSelect == 1 && !selected.isEmpty()) {
            int other = selected.iterator().next();
            selected.clear();
            getChildAt(other).setSelected(false);
            adapter.unSelected(other, getChildAt(other));
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        }
        selected.add(position);
        getChildAt(position).setSelected(true);
        adapter.onSelected(position, getChildAt(position));
    }
}
