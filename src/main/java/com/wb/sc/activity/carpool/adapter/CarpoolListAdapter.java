/*
 * Shows a growing list of carpool entries, one row per item, each with start, end, departure time,
 * a seat or people count and a status label. Callers feed data through add, clearAdd or clear, and
 * each of these notifies the list view. getView reuses inflated rows through a holder kept as the
 * row's tag.
 */
package com.wb.sc.activity.carpool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;
import com.wb.sc.entity.CarpoolListBean;

import java.util.ArrayList;
import java.util.List;

public class CarpoolListAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and assigned nowhere else, so getCount and getSize always
     * see a non-null list.
     */
    private ArrayList<CarpoolListBean.Item> datas = null;
    private Context context;


    public CarpoolListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    /**
     * Appends after the existing items, which is how a further page is added; addAll throws if the
     * list passed in is null.
     */
    public void add(List<CarpoolListBean.Item> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAdd(List<CarpoolListBean.Item> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getCount; the list fragment uses it as the offset when it asks for
     * the next page.
     */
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
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored as the tag; otherwise the stored holder is reused and the view lookups are
        // skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carpool_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarpoolListBean.Item item = datas.get(position);

        holder.tvStartPos.setText(item.getStartPosition());
        holder.tvEndPos.setText(item.getEndPosition());
        holder.tvSetoutTime.setText(item.getDate());
        // Type 1 entries show free seats and other types show the number of people, each with its
        // own label and unit suffix; for example, a type 1 entry with 3 left seats shows "3个".
        holder.tvNumberName.setText(item.getType() == 1 ? "空位：" : "人数：");
        if(item.getType() == 1){
            holder.tvNumber.setText(item.getLeftSeatNumber() + "个");
        }else {
            holder.tvNumber.setText(item.getNumberOfPeople() + "人");
        }


        // Statuses 1, 2 and 3 map to labels, and for 1 and 2 the label also depends on the type;
        // any other status leaves the text as it is.
        if (item.getStatus() == 1) {
            holder.tvStatus.setText(item.getType() == 1 ? "等待拼车" : "等待接单");
        } else if (item.getStatus() == 2) {
            holder.tvStatus.setText(item.getType() == 1 ? "拼车中" : "待支付");
        } else if (item.getStatus() == 3) {
            holder.tvStatus.setText("已完成");
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_start_pos)
        TextView tvStartPos;
        @BindView(R.id.tv_end_pos)
        TextView tvEndPos;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_setout_time)
        TextView tvSetoutTime;
        @BindView(R.id.tv_number_name)
        TextView tvNumberName;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
