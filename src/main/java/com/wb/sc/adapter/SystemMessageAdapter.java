/*
 * Backs a system message list whose item list is owned by the adapter. Callers append a page with
 * add, replace all items with clearAdd, or mark one message read with updateHasRead. Each of these
 * calls notifyDataSetChanged so the list redraws. getView recycles rows through a tagged
 * ViewHolder and shows an unread or read label based on each item's status.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;
import com.wb.sc.entity.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    private Context context;
    private List<SystemMessage.Items> datas = new ArrayList<>();


    public SystemMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends after the existing items in order; for example, two pages of 10 give 20 rows with
     * the first page on top. data must be non-null.
     */
    public void add(List<SystemMessage.Items> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes a refresh replace the rows instead of duplicating them.
     */
    public void clearAdd(List<SystemMessage.Items> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * getView treats status 2 as read, so setting it here and redrawing switches that row's label
     * to "已读". position must lie in 0 to getCount()-1, or get throws.
     */
    public void updateHasRead(int position) {
        datas.get(position).setStatus(2);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returning SystemMessage.Items instead of Object lets getView use the item without a cast.
     */
    @Override
    public SystemMessage.Items getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_systemmessage, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMessage.Items item = getItem(position);
        holder.tvContent.setText(item.getContent());
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getCreateTime());
        // Any status other than 2 counts as unread and shows "未读" in #FF5752; read rows show "已读"
        // in #666666. Both branches set text, color and visibility, so a recycled row is fully
        // reset.
        if (item.getStatus() != 2) {
            holder.tvStatus.setText("未读");
            holder.tvStatus.setTextColor(Color.parseColor("#FF5752"));
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setText("已读");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }


    /**
     * Holder filled by ButterKnife.bind from the annotated ids and kept in the row tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
