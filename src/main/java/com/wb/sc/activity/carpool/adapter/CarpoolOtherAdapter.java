/*
 * Lists the requests attached to a carpool entry, one row each, showing the contact name, the
 * number of people and an avatar loaded with Picasso. Items arrive through add or clearAdd, which
 * notify the list, and getView recycles rows through a holder kept as the view's tag.
 */
package com.wb.sc.activity.carpool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.entity.CarpoolDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CarpoolOtherAdapter extends BaseAdapter {

    private ArrayList<CarpoolDetailBean.Requests.Item> datas = null;
    private Context context;


    public CarpoolOtherAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    /**
     * Appends to the current items; clearAdd instead empties the list before adding.
     */
    public void add(List<CarpoolDetailBean.Requests.Item> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAdd(List<CarpoolDetailBean.Requests.Item> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public int getSize() {
        return datas != null ? datas.size() : 0;
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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

        ViewHolder holder = null;
        // A new row is inflated and tagged only when no recycled row is passed in; a recycled row
        // already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carpool_request_other, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarpoolDetailBean.Requests.Item item = datas.get(position);

        holder.tv_name.setText(item.getContacts());
        // The count is shown with a fixed unit suffix; for example, 2 people becomes "2人".
        holder.tv_number.setText(item.getNumberOfPeople() + "人");
        // An empty or null logo path loads the default avatar directly; otherwise the URL is
        // loaded, with the default avatar shown if loading fails. Setting an image on every call
        // also replaces any picture a recycled row still held.
        if (TextUtils.isEmpty(item.getRequesterProfile().getAbsoluteLogoPath())) {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);

        } else {
            Picasso.with(context).load(item.getRequesterProfile().getAbsoluteLogoPath()).error(R.drawable.default_head).into(holder.ivHead);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_number)
        TextView tv_number;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
