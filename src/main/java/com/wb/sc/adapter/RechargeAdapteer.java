/*
 * Lists top-up amounts in a RecyclerView and tracks one chosen position. replaceAll swaps the
 * amounts and clears the choice. A tap records the row's current position and redraws every row so
 * only that one is selected, and the screen reads the choice through getLastPressIndex.
 */
package com.wb.sc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.entity.RechargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of top-up amounts; a tap marks one as chosen.
 */
public class RechargeAdapteer extends RecyclerView.Adapter<RechargeAdapteer.ViewHolder> {
    private final List<RechargeBean> datas = new ArrayList<>();
    /**
     * -1 means no amount has been chosen.
     */
    private int lastPressIndex = -1;

    public void replaceAll(List<RechargeBean> list) {
        datas.clear();
        datas.addAll(list);
        // The choice is reset, since the old index may now point at a different amount or past the
        // end.
        lastPressIndex = -1;
        notifyDataSetChanged();
    }

    /** The chosen position, -1 until a tap. */
    public int getLastPressIndex() {
        return lastPressIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvMoney.setText(datas.get(position).text);
        // Bound on every bind, so a recycled holder doesn't keep its old highlight.
        holder.tvMoney.setSelected(position == lastPressIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, since it may have moved
                // since; during a layout change RecyclerView can return -1, which selects nothing.
                lastPressIndex = holder.getAdapterPosition();
                // A full redraw clears the previous highlight as well as drawing the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMoney;

        ViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
