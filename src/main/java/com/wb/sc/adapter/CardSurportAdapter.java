/*
 * Shows the banks a payment accepts, one row per bank with its logo, name and the per-payment and
 * per-day limits. The rows are set once in the constructor, and no method here changes them.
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
import com.wb.sc.entity.BankType;
import com.wb.sc.entity.SurportCardBean;

import java.util.ArrayList;

/**
 * Rows of supported banks: logo, name and the single and daily limits.
 */
public class CardSurportAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SurportCardBean> datas;

    public CardSurportAdapter(Context context, ArrayList<SurportCardBean> datas) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<SurportCardBean>() : datas;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_surport, parent, false);
        }
        SurportCardBean bean = datas.get(position);
        // A null name shows as empty text and is used as the key for the icon lookup.
        String name = bean.name == null ? "" : bean.name;
        ((ImageView) convertView.findViewById(R.id.iv_logo)).setImageResource(BankType.getIcon(name));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_range)).setText(
                "单笔限额" + bean.limitOneTime + "，单日限额" + bean.limitOneDay);
        return convertView;
    }
}
