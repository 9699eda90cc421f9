/*
 * Fills the home page's service grid from its own list, one cell per service with icon and name.
 * addAll swaps in a new list and redraws.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.entity.GridServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's service grid: icon and name of each service.
 */
public class ServiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter; addAll copies into it instead of keeping the caller's list.
     */
    private List<GridServiceType> datas = new ArrayList<>();

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the cells: the home page hands over its whole menu each time it renders it.
     */
    public void addAll(List<GridServiceType> list) {
        // Clearing first means calling addAll twice with the same menu still shows each service
        // once.
        datas.clear();
        datas.addAll(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myservice_grid, parent, false);
        }
        GridServiceType item = datas.get(position);
        ((ImageView) convertView.findViewById(R.id.ivService)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.getName());
        return convertView;
    }
}
