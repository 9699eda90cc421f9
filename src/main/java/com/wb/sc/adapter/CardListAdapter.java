/*
 * Shows the bound bank cards from a list it shares with the caller, one row per card with logo,
 * bank name, card type and number. addAll replaces that shared list's contents and redraws.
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
import com.wb.sc.entity.BankCardBean;
import com.wb.sc.entity.BankType;
import com.wb.sc.util.BindCardManager;
import com.wb.sc.util.IdCardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bound bank cards: bank logo and name, card type and the masked number.
 */
public class CardListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's own list, used as is; addAll empties and refills it.
     */
    private final ArrayList<BankCardBean> datas;

    public CardListAdapter(Context context, ArrayList<BankCardBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Replaces the rows (the list is shared with the screen, whose positions index it). */
    public void addAll(List<BankCardBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        }
        BankCardBean card = datas.get(position);
        // A null bank name becomes "", so both the icon lookup and the label get a string.
        String bankName = card.bankName == null ? "" : card.bankName;
        ((ImageView) convertView.findViewById(R.id.iv_logo)).setImageResource(BankType.getIcon(bankName));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bankName);
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(card.cardType == BindCardManager.CARD_JIEJIKA ? "储蓄卡" : "信用卡");
        ((TextView) convertView.findViewById(R.id.tv_card_number)).setText(IdCardUtil.bankCardTuomin(card.bankCardNo));
        return convertView;
    }
}
