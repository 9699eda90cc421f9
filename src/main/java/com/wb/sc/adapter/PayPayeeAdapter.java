/*
 * Shows a list of payment entries, one row per PayPayeeItem from the list given to the
 * constructor. getView inflates a row only when no recycled view is offered and keeps the row's
 * ViewHolder in the view tag. It then sets every displayed field from the item at that position,
 * so a recycled row never keeps old values. The adapter keeps the caller's list object itself, so
 * getCount and getItem read whatever that list currently holds.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;
import com.wb.sc.entity.PayPayeeBean;
import com.wb.sc.entity.PayPayeeType;

import java.util.ArrayList;
import java.util.List;

public class PayPayeeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount throw.
     */
    private List<PayPayeeBean.PayPayeeItem> datas = new ArrayList<>();

    public PayPayeeAdapter(Context context, List<PayPayeeBean.PayPayeeItem> datas) {
        this.context = context;
        this.datas = datas;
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
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle. The holder is then created once and
        // stored as the tag, which the else branch relies on to skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayPayeeBean.PayPayeeItem item = (PayPayeeBean.PayPayeeItem) getItem(position);

        // A string amount that starts with a minus is shown unchanged in the blue color; any other
        // amount gets a plus and the red color. For example, "12.50" shows as "+12.50" in red and
        // "-3" shows as "-3" in blue. changeMoney must be non-null.
        holder.tvMoney.setText(item.changeMoney.startsWith("-") ? item.changeMoney : "+" + item.changeMoney);
        holder.tvMoney.setTextColor(context.getResources().getColor(item.changeMoney.startsWith("-") ? R.color.colorFontMiddleBlue : R.color.colorFontRed));
        holder.tvDate.setText(item.createTime);
        holder.tvName.setText(item.paymentOrderBizTypeName);
        holder.tvType.setText(item.paymentOrderTitle);
        // The int from PayPayeeType.getIcon is used as a drawable resource id for the row icon.
        holder.ivService.setImageResource(PayPayeeType.getIcon(item.paymentOrderBizType));

        // INVISIBLE hides the arrow but keeps its space in the shared item_order layout, so the
        // other views do not shift.
        holder.iv_arrow.setVisibility(View.INVISIBLE);

        return convertView;
    }


    /**
     * Extends RecyclerView.ViewHolder only to hold a row's views. The base constructor requires a
     * non-null view, and the fields are filled from the annotated ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivService)
        ImageView ivService;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
