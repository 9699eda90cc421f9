/*
 * Fills order rows from OrderListBean.Item data. Two adapter-wide settings decide what the
 * right-hand text and the money look like: the order tab in OderType_2 and the status filter. In
 * the finishing tab the date view becomes an action label, pay now or awaiting collection, chosen
 * from the item's bizType, its status and the current user's role. In any other tab the date view
 * shows the creation time, and the money gets a sign and a colour instead. setOderType and
 * setStatus do not redraw, so they take effect on the next getView, for example after addData.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.entity.OrderListBean;
import com.wb.sc.entity.PayPayeeType;
import com.wb.sc.im.Constant;
import com.wb.sc.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapterNew extends BaseAdapter {

    private List<Object> datas = new ArrayList<>();
    private Context context;
    /**
     * Starts on the finishing tab; any other value selects the createTime and signed-money
     * rendering in renderStatus.
     */
    int OderType_2 = Constant.OderType.ODER_TYPE_FINISHING;
    /**
     * Adapter-wide filter compared against Constant.OderType.Status values. Unlike item.status, it
     * is the same for every row.
     */
    int status = Constant.OderType.Status.ALL;

    public OrderAdapterNew(Context context, List<Object> list) {
        this.context = context;
        datas.addAll(list);
    }

    public void setOderType(int type) {
        this.OderType_2 = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces rather than appends: clears the held list, copies the new items, then redraws every
     * row.
     */
    public void addData(List<Object> list) {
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
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is typed Object, so an item that is not an OrderListBean.Item fails only here,
        // with a ClassCastException.
        OrderListBean.Item item = (OrderListBean.Item) getItem(position);
        holder.tvName.setText(item.title);
        holder.tvMoney.setText(item.money);
        holder.tvType.setText("[" + item.bizTypeName + "]");
        holder.ivService.setImageResource(PayPayeeType.getIcon(item.bizType));
        // Runs after tvMoney gets the raw amount, so renderStatus can overwrite it with a signed
        // amount outside the finishing tab.
        renderStatus(item, holder);

        return convertView;
    }

    private void renderStatus(OrderListBean.Item item, ViewHolder holder) {
        // Finishing tab: tvDate becomes an action label, and the money stays black and unsigned.
        if (OderType_2 == Constant.OderType.ODER_TYPE_FINISHING) {
            //待支付、待收取需要高亮显示：立即支付、待收取
            if (item.bizType == 1) {
                if (item.status == Constant.OderType.Status.ALL) {
                    holder.tvDate.setText("立即支付");
                    holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else {
                    holder.tvDate.setText("");
                }
            } else {
                if (item.status == Constant.OderType.Status.ALL) {
                    // Other bizTypes with status equal to Status.ALL are labelled by the current
                    // user's role. Payer is checked first, so a user who is both payer and payee
                    // sees pay-now.
                    if (!TextUtils.isEmpty(item.payerId) && item.payerId.equals(UserManager.getUserBean().id)) {
                        holder.tvDate.setText("立即支付");
                        holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorYellow));
                    } else if (!TextUtils.isEmpty(item.payeeId) && item.payeeId.equals(UserManager.getUserBean().id)) {
                        holder.tvDate.setText("待收取");
                        holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorFontMiddleBlue));
                    }
                } else if (status == Constant.OderType.Status.PAY) {
                    holder.tvDate.setText("立即支付");
                    holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorYellow));
                } else if (status == Constant.OderType.Status.RECIEVE) {
                    holder.tvDate.setText("待收取");
                    holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorFontMiddleBlue));
                }
            }
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontBlack));
        } else {
            // Outside the finishing tab, tvDate shows the creation time in gray, and the money
            // carries the direction.
            holder.tvDate.setText(item.createTime);
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.colorFontGray));
            Logger.d("status：" + status);
            if (status == Constant.OderType.Status.ALL) {
                // Starts from the sign and colour that PayPayeeType gives for the bizType, which
                // the checks below may override. With money "10", a payer sees "-10" in blue and a
                // payee sees "+10" in red. Anyone else on bizType 1 sees "-10" in blue.
                holder.tvMoney.setText(PayPayeeType.getAdd(item.bizType) + item.money);
                holder.tvMoney.setTextColor(context.getResources().getColor(PayPayeeType.getColor(item.bizType)));

                if (!TextUtils.isEmpty(item.payerId) && item.payerId.equals(UserManager.getUserBean().id)) {
                    holder.tvMoney.setText("-" + item.money);
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontMiddleBlue));
                } else if (!TextUtils.isEmpty(item.payeeId) && item.payeeId.equals(UserManager.getUserBean().id)) {
                    holder.tvMoney.setText("+" + item.money);
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontRed));
                } else if (item.bizType == 1) {
                    holder.tvMoney.setText("-" + item.money);
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontMiddleBlue));
                }

            } else if (status == Constant.OderType.Status.PAY) {
                // Under the PAY filter every row is shown as outgoing, and under RECIEVE as
                // incoming, whatever the user's role.
                holder.tvMoney.setText("-" + item.money);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontMiddleBlue));
            } else if (status == Constant.OderType.Status.RECIEVE) {
                holder.tvMoney.setText("+" + item.money);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.colorFontRed));
            }
        }
    }

    /**
     * Stored as the row's tag by getView, so recycled rows skip the ButterKnife lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivService) ImageView ivService;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.tv_date) TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
