/*
 * Feeds bulletin items to a list view. Callers append a page with add() or replace everything with
 * clearAdd(), and both refresh the list. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, fills in title and creation time, and loads the logo with Picasso or a default
 * drawable. The backing list is created in the constructor and only mutated after that, never
 * reassigned.
 */
package com.wb.sc.activity.bulletin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.entity.BulletinData;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：告示信息适配器
 */
public class BulletinListAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<BulletinData.Items> datas = null;

    public BulletinListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void add(List<BulletinData.Items> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清除list里的数据后重新添加
     */
    public void clearAdd(List<BulletinData.Items> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns null instead of throwing for an index outside 0..size-1, e.g. -1 or exactly size.
     */
    public BulletinData.Items getItemDataByPosition(int position) {
        return position < datas.size() && position >= 0 ? datas.get(position) : null;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the returned row itself; passing
            // the parent still lets the layout's own params apply.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_bulletin, viewGroup, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BulletinData.Items items = datas.get(position);
        holder.tvTitle.setText(items.getTitle());
        holder.tvDate.setText(items.getCreateTime());

        //去掉图片链接里的 "-tn" 后再加载，没有图片时用默认图
        if (!TextUtils.isEmpty(items.getAbsoluteLogoPath())){
            // replace removes every occurrence, so a path like .../pic-tn.jpg becomes .../pic.jpg.
            Picasso.with(context).load(items.getAbsoluteLogoPath().replace("-tn", "")).into(holder.ivImg);
        }else{
            Picasso.with(context).load(R.drawable.default_ad2).into(holder.ivImg);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            // Fills ivImg, tvTitle and tvDate from the row view through the generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
