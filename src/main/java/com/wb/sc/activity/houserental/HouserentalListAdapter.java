/*
 * Supplies the rental listing rows. It holds a list of items, lets the screen replace or extend
 * that list, and fills each row view with the item's image, type, floor and area, renovation and
 * rent. Rows reuse recycled views through a holder kept in the view's tag. Divider visibility and
 * indent depend on the row's place in the list, so first, middle, last and lone rows look
 * different.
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

public class HouserentalListAdapter extends BaseAdapter {
    /**
     * Starts empty; add appends and clearAdd replaces, and both refresh the list view.
     */
    private ArrayList<HouseRentalsBean.Item> datas = null;
    private Context context;

    public HouserentalListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<HouseRentalsBean.Item>();
    }

    public void add(List<HouseRentalsBean.Item> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding so a refresh shows only the new page.
     */
    public void clearAdd(List<HouseRentalsBean.Item> items) {
        this.datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The index is into the data, not the list position; the caller adjusts for the list's offset.
     */
    public HouseRentalsBean.Item get(int position) {
        return datas.get(position);
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Takes a list position one ahead of the data index, e.g. position 1 returns the first item.
     */
    public HouseRentalsBean.Item getItemDataByPosition(int position) {
        return datas.get(position - 1);
    }

    @Override
    public int getCount() {
        return datas==null ? 0 : datas.size();
    }

    /**
     * Returns the position, not the item; callers fetch items with get.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered, and keeps the holder in the view's tag
        // for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_houserental_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example with three rows: row 0 shows the top divider and an indented bottom divider, row
        // 1 hides the top divider, and row 2 hides it too and uses a full-width bottom divider. A
        // lone row shows both dividers at full width.
        if (getSize() == 1) {//当只有一个item
            viewHolder.viewDivider1.setVisibility(View.VISIBLE);
            viewHolder.ll_divider2.setVisibility(View.VISIBLE);
            viewHolder.ll_divider2.setPadding(0, 0, 0, 0);
        } else {
            if (position == 0) {
                viewHolder.viewDivider1.setVisibility(View.VISIBLE);
                viewHolder.ll_divider2.setVisibility(View.VISIBLE);
                viewHolder.ll_divider2.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
            } else if (position > 0 && position < getSize() - 1) {
                viewHolder.viewDivider1.setVisibility(View.GONE);
                viewHolder.ll_divider2.setVisibility(View.VISIBLE);
                viewHolder.ll_divider2.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
            } else {
                viewHolder.viewDivider1.setVisibility(View.GONE);
                viewHolder.viewDivider2.setVisibility(View.VISIBLE);
                viewHolder.ll_divider2.setPadding(0, 0, 0, 0);
            }
        }

        HouseRentalsBean.Item item = datas.get(position);
        // With an image path, the image is loaded, falling back to the default picture on error.
        // Without one, the default is loaded directly, which also replaces any picture left on a
        // recycled view.
        if (!TextUtils.isEmpty(item.getMainImagePath())) {
            Picasso.with(context).load(item.getMainImagePath()).error(R.drawable.default_house).into(viewHolder.ivLogo);
        }else{
            Picasso.with(context).load(R.drawable.default_house).into(viewHolder.ivLogo);
        }
        viewHolder.tvHouseType.setText(item.getHouseType());
        // Floor and area are joined into one line, ending with the square-metre sign.
        viewHolder.tvAcreage.setText(item.getFloor() + "楼  " + item.getArea() + "m²");
        viewHolder.tvDecoration.setText(item.getRenovation());
        viewHolder.tvMoney.setText(item.getRent());
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.view_divider1)
        View viewDivider1;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_house_type)
        TextView tvHouseType;
        @BindView(R.id.tv_acreage)
        TextView tvAcreage;
        @BindView(R.id.tv_decoration)
        TextView tvDecoration;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.view_divider2)
        View viewDivider2;
        @BindView(R.id.ll_divider2)
        LinearLayout ll_divider2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
