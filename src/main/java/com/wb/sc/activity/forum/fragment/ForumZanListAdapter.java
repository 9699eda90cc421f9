/*
 * Backs the like list with an in-memory list of LikeBean.Item rows. The fragment replaces that
 * list with clearAdd on refresh and extends it with add on load-more, and each of these tells the
 * list to redraw. getView reuses row views through a ViewHolder kept in the view tag and fills in
 * the nickname, a time from TimeCalc and the avatar. Tapping the avatar opens the liker's user
 * profile. getSize and getCount both report the row count, which the fragment uses as the next
 * page offset and to compare with the server total.
 */
package com.wb.sc.activity.forum.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.LikeBean;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.TimeCalc;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumZanListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created in the constructor; add and clearAdd change this same list in place.
     */
    private ArrayList<LikeBean.Item> datas = null;

    public ForumZanListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * The list must not be null, since addAll throws NullPointerException on null.
     */
    public void add(List<LikeBean.Item> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdd(List<LikeBean.Item> data) {
        // Clearing and refilling before a single notify lets a refresh drop stale rows in one
        // redraw.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public LikeBean.Item getItemDataByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row; getItemDataByPosition returns the
        // LikeBean.Item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the parent without attaching (the list attaches it), and
        // its holder is kept in the tag so a reused view skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_zan, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is rendered on every call, because a reused view still shows whichever row it
        // held before.
        renderData(holder, datas.get(position));
        return convertView;
    }

    private void renderData(ViewHolder holder, LikeBean.Item item) {
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterNameFromLike(item));
        holder.tvDate.setText(TimeCalc.value(item.getCreateTime()));

        renderHead(holder, item);
    }

    private void renderHead(ViewHolder holder, final LikeBean.Item item) {
        // The logo URL is used only when a like user exists and its path is non-empty, and a
        // failed load shows default_head. Otherwise default_head is loaded directly, which also
        // replaces the avatar a reused row showed before.
        if (item.getLikeUser() != null && !TextUtils.isEmpty(item.getLikeUser().getAbsoluteLogoPath())) {
            Picasso.with(context).load(item.getLikeUser().getAbsoluteLogoPath()).error(R.drawable.default_head).into(holder.ivHead);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);
        }

        // The listener is set again on every render, so a reused view opens the profile of the row
        // it now shows.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLikeUser() == null) {
                    return;
                }
                Intent intent = new Intent(context, UserProfileActivity.class);
                // The profile screen gets the liker's IM user name under the "username" extra.
                intent.putExtra("username", item.getLikeUser().getImUserName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind when the holder is created for a newly inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.ivHead)
        CircleImageView ivHead;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
