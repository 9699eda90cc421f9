/*
 * Backs a RecyclerView with order rows from item_order. Each item must be a String and is written
 * to the name view. Taps are passed to an OnItemClickLitener if one was set before the row was
 * bound. The adapter copies its items into its own list, and addData replaces them and redraws
 * everything.
 */
package com.wb.sc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wb.sc.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
  private List<Object> datas = new ArrayList<>();
  private OnItemClickLitener mOnItemClickLitener;
  private Context context;

  public interface OnItemClickLitener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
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

  public OrderAdapter(Context context, List<Object> list) {
    this.context = context;
    // Copies the items, so the caller's list and the adapter's list are separate from here on.
    datas.addAll(list);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    return holder;
  }

  @Override public void onBindViewHolder(final ViewHolder holder, int position) {
    // Any item that is not a String makes this cast throw ClassCastException.
    String test = (String) datas.get(position);
    holder.tvName.setText(test);
    // add click listener
    if (mOnItemClickLitener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Reads the position at click time, not at bind time, so the callback gets the row the
          // holder shows now even if items moved since binding.
          int pos = holder.getLayoutPosition();
          mOnItemClickLitener.onItemClick(holder.itemView, pos);
        }
      });
    }
  }

  @Override public int getItemCount() {
    return datas.size();
  }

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
