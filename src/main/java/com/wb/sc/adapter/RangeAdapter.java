/*
 * Renders a ranking list in which each row shows a rank marker, the user's name, the score and an
 * avatar. getView recycles rows through a tagged ViewHolder and uses an image for the first three
 * positions and a number after that. It then loads the avatar with Picasso. The list is typed
 * List<Object>, but every element must be a RangeBean.RankingList because getView casts it.
 */
package com.wb.sc.adapter;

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
import com.wb.sc.entity.RangeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RangeAdapter extends BaseAdapter {

    private Context context;
    private List<Object> datas = new ArrayList<>();

    public RangeAdapter(Context context, List<Object> datas) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_range, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // List position is used as the rank. Indexes 0, 1 and 2 get icon_range_1 to icon_range_3
        // with the number text hidden. Every branch sets both visibilities so that a recycled row
        // does not keep the other state.
        if (position == 0) {
            holder.ivNumber.setImageResource(R.drawable.icon_range_1);
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.ivNumber.setImageResource(R.drawable.icon_range_2);
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.ivNumber.setImageResource(R.drawable.icon_range_3);
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
        } else {
            // From index 3 on, the label shows position + 1 and the image is hidden; for example,
            // index 3 shows "4".
            holder.ivNumber.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(String.valueOf(position + 1));
        }

        RangeBean.RankingList item = (RangeBean.RankingList) getItem(position);
        holder.tvName.setText(item.getUser().getName());
        // Appending "" turns the score into its string form for setText.
        holder.tvRange.setText(item.getScore() + "");
        // A row with no logo path loads the default head drawable directly. A row with a path
        // falls back to the same drawable if Picasso fails to load it. Loading into civHead in
        // both cases also replaces any image left over from a recycled row.
        if (!TextUtils.isEmpty(item.getUser().getAbsoluteLogoPath())) {
            Picasso.with(context).load(item.getUser().getAbsoluteLogoPath()).error(R.drawable.default_head).into(holder.civHead);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(holder.civHead);
        }

        return convertView;
    }


    /**
     * Plain holder with no base class: constructing it only fills the annotated fields from the
     * row view.
     */
    class ViewHolder {
        @BindView(R.id.iv_number)
        ImageView ivNumber;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_range)
        TextView tvRange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
