/*
 * Adapts a list of strings to drop-down rows, inflating item_drop_down once per recycled row. The
 * index set by setCheckItem is shown through the row text's selected state, and subclasses change
 * only the text's gravity.
 */
package com.wb.sc.activity.houserental;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.sc.R;

import java.util.List;

/**
 * 下拉菜单里左对齐的选项列表（租金、面积），选中项高亮。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first option shows as selected before any pick.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws every row so the old choice loses its selected state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Where an option's text stands in its row. */
    protected int gravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // Set on every bind, because a recycled row may come from any position.
        text.setGravity(gravity());
        text.setText(list.get(position));
        // Each row is set to selected or unselected, so a recycled row never keeps a stale
        // highlight.
        text.setSelected(checkItemPosition == position);
        return convertView;
    }
}
