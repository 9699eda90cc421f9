/*
 * Keeps its own list of model rows, which only clearAdd fills. It inflates an item_car_model row
 * only when the ListView has no view to hand back for reuse.
 */
package com.wb.sc.activity.carselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.sc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of the picked brand, one name per row.
 */
public class CarListAdatpter extends BaseAdapter {
    private final Context context;
    /**
     * A list separate from the one given to clearAdd, so later changes to the caller's list reach
     * the adapter only through another clearAdd.
     */
    private final List<CarEntity.Child> datas = new ArrayList<>();

    public CarListAdatpter(Context context) {
        this.context = context;
    }

    /** Replaces the rows (null: none). */
    public void clearAdd(List<CarEntity.Child> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // Without this call the ListView would keep showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever clearAdd reorders or replaces the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The name is set on every call, outside this branch, because a reused row still shows its
        // previous text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(datas.get(position).getName());
        return convertView;
    }
}
