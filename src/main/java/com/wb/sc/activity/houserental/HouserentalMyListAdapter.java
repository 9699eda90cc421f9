/*
 * Adapts the user's rental listings for the list view. It holds HouseRentalsBean.Item rows in an
 * ArrayList, which the fragment replaces with clearAdd or extends with add, and each call tells
 * the list to redraw. getView reuses rows through a ViewHolder kept in the view's tag. It sets
 * divider visibility and padding from the row's place in the list, then fills the image, rent,
 * date and address from the item.
 */
package com.wb.sc.activity.houserental;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.entity.HouseRentalsBean;

import java.util.ArrayList;
import java.util.List;

public class HouserentalMyListAdapter extends BaseAdapter {
    private ArrayList<HouseRentalsBean.Item> datas = null;
    private Context context;

    public HouserentalMyListAdapter(Context c) {
        this.context = c;
        datas = new ArrayList<>();
    }

    /**
     * add and clearAdd pass list straight to addAll, so a null list throws NullPointerException;
     * callers must pass an empty list instead.
     */
    public void add(List<HouseRentalsBean.Item> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdd(List<HouseRentalsBean.Item> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public HouseRentalsBean.Item get(int position) {
        return datas.get(position);
    }

    /**
     * Returns the same value as getCount. The fragment uses this count as the offset for the next
     * page.
     */
    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Takes a position one past the data index, so position 1 returns the first item.
     */
    public HouseRentalsBean.Item getItemDataByPosition(int position) {
        return datas.get(position - 1);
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_houserental_my_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Divider rules by position: a lone item shows both dividers with no left inset. The first
        // of several rows shows the top divider and a bottom divider inset by 15 dp. Middle rows
        // hide the top divider, and the last row hides it and drops the inset. With three items,
        // positions 0, 1 and 2 take the second, third and fourth branches.
        if (getSize() == 1) {//代表只有1条数据
            holder.viewDivider1.setVisibility(View.VISIBLE);
            holder.llDivider2.setVisibility(View.VISIBLE);
            holder.llDivider2.setPadding(0, 0, 0, 0);
        } else if (position == 0) {//代表第一条
            holder.viewDivider1.setVisibility(View.VISIBLE);
            holder.llDivider2.setVisibility(View.VISIBLE);
            holder.llDivider2.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        } else if (position > 0 && position < getSize() - 1) {
            holder.viewDivider1.setVisibility(View.GONE);
            holder.llDivider2.setVisibility(View.VISIBLE);
            holder.llDivider2.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        } else {//代表最后
            holder.viewDivider1.setVisibility(View.GONE);
            holder.viewDivider2.setVisibility(View.VISIBLE);
            holder.llDivider2.setPadding(0, 0, 0, 0);
        }
        //-------setData
        final HouseRentalsBean.Item item = datas.get(position);
        // An empty image path loads the default drawable directly, and a failed download falls
        // back to the same drawable through error().
        if (!TextUtils.isEmpty(item.getMainImagePath())) {
            Picasso.with(context).load(item.getMainImagePath()).error(R.drawable.default_house).into(holder.ivLogo);
        } else {
            Picasso.with(context).load(R.drawable.default_house).into(holder.ivLogo);
        }
        // Shows the confirmed rent when there is one, otherwise the asking rent.
        holder.tvMoney.setText(TextUtils.isEmpty(item.getConfirmRent()) ? item.getRent() : item.getConfirmRent());
        holder.tvDate.setText(item.getCreateTime());
        holder.tvAddress.setText(item.getHouseDetailInfo());
        return view;
    }

    class ViewHolder {
        @BindView(R.id.view_divider1)
        View viewDivider1;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.view_divider2)
        View viewDivider2;
        @BindView(R.id.ll_divider2)
        LinearLayout llDivider2;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewHolder_ViewBinding
         * lookups, so every id must exist in item_houserental_my_list.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
