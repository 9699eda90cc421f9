/*
 * Keeps housekeeping order items in memory and shows each one as a row with type, service time,
 * address and a status label. Fragments feed it pages through add or clearAdd, both of which call
 * notifyDataSetChanged so the list redraws. getSize gives them the current row count to use as the
 * next page offset, and getItemDataByPosition maps a list click back to an item. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.wb.sc.activity.housekeeping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;
import com.wb.sc.entity.HousekeepingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政订单列表适配器
 */
public class HousekeepingListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds rows in display order. It is set once in the constructor and never replaced, so it is
     * not null once the adapter exists.
     */
    private ArrayList<HousekeepingBean.Item> datas = null;

    public HousekeepingListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<HousekeepingBean.Item>();
    }

    /**
     * Appends a page after the existing rows. A null list makes addAll throw NullPointerException.
     */
    public void add(List<HousekeepingBean.Item> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with a fresh first page, then redraws once.
     */
    public void clearAdd(List<HousekeepingBean.Item> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    // 列表带有头部视图，点击位置需减一
    public HousekeepingBean.Item getItemDataByPosition(int posiption){
        return datas.get(posiption-1);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when the list offers no recycled row, and keeps the holder in the tag so
        // later reuses skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_housekeeping_finished, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HousekeepingBean.Item item = datas.get(position);
        // Shows the bottom divider only on the last row. With 3 items, only position 2 shows it.
        holder.dividerBottom.setVisibility(position == datas.size() -1 ? View.VISIBLE : View.INVISIBLE);
        // Wraps the type name in square brackets, so "Cleaning" becomes "[Cleaning]".
        holder.tvType.setText(String.format("[%s]", item.typeName));
        holder.tvDate.setText(item.serviceTime);
        holder.tvAddress.setText(item.houseDetailInfo);
        // Status 0, 1 and 2 map to the labels not dispatched, awaiting payment and completed.
        if(item.status == 0) {
            holder.tvStatus.setText("未派单");
        } else if(item.status == 1) {
            holder.tvStatus.setText("待支付");
        } else if(item.status == 2) {
            holder.tvStatus.setText("已完成");
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.view_divider_bottom)
        View dividerBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
