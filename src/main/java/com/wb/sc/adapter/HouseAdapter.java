/*
 * Shows a list of houses: community name, detail address, house type, orientation and area. Each
 * row also has modify and delete icons that pass the row position to the HouseManagerClickListener
 * given at construction. The adapter owns a private list that starts empty. Callers replace its
 * contents with clearAdd, which also redraws the list. The listener must be non-null, because the
 * icon handlers call it directly.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;
import com.wb.sc.entity.HouseBean;

import java.util.ArrayList;
import java.util.List;

public class HouseAdapter extends BaseAdapter {
    HouseManagerClickListener mHouseManagerClickListener;
    private Context context;
    private List<HouseBean.Item> datas = new ArrayList<>();

    public HouseAdapter(Context context, HouseManagerClickListener mHouseManagerClickListener) {
        this.context = context;
        // A new private list, so only clearAdd changes what is shown.
        this.datas = new ArrayList<>();
        this.mHouseManagerClickListener = mHouseManagerClickListener;
    }

    /**
     * Copies the items of the given list, so later changes to the caller's list are not shown
     * until clearAdd runs again. A null list makes addAll throw.
     */
    public void clearAdd(List<HouseBean.Item> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HouseBean.Item item = (HouseBean.Item) getItem(position);

        holder.tvName.setText(item.getCommunityName());
        holder.tvAddress.setText(item.getDetailInfo());
        holder.tvType.setText(item.getHouseType());
        holder.tvDirect.setText(item.getOrientation());
        // Adds a square-metre suffix to the area: 85 becomes "85㎡".
        holder.tvArea.setText(item.getArea() + "㎡");

        // Both handlers are replaced on each bind and capture this call's position, so a recycled
        // row reports the row it now shows.
        holder.ivModify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mHouseManagerClickListener.onModifyClick(position);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mHouseManagerClickListener.onDeleteClick(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_direct)
        TextView tvDirect;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface HouseManagerClickListener {
        void onModifyClick(int pos);

        void onDeleteClick(int pos);
    }

}
