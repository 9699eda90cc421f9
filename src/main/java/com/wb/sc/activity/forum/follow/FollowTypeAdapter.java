/*
 * Supplies the rows of an indexed list of forum users for IndexableLayout. Index headers use a
 * title holder that shows the index title, and each ForumFollowBean gets a content holder with
 * name, address, avatar and a button. The type field decides the button label, and a press hands
 * that row's bean to the OnCancelClickListener. For that reason setType and
 * setOnCancelClickListener should be called before rows are bound. Two helpers look up a drawable
 * id by name and load a bitmap from assets.
 */
package com.wb.sc.activity.forum.follow;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.entity.ForumFollowBean;
import com.wb.sc.widget.indexablerv.IndexableAdapter;

import java.io.IOException;
import java.io.InputStream;

public class FollowTypeAdapter extends IndexableAdapter<ForumFollowBean> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Defaults to TYPE_CANCEL, which shows the 取消关注 label; any other value shows 取消屏蔽.
     */
    int type = ForumMyFollowActivity.TYPE_CANCEL;
    OnCancelClickListener onCancelClickListener;

    interface OnCancelClickListener {
        void onClick(ForumFollowBean forumFollowBean);
    }


    public FollowTypeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_forum_follow, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ForumFollowBean entity) {
        ContentVH viewHolder = (ContentVH) holder;
        viewHolder.tvName.setText(entity.getShowName());
        viewHolder.tvAddress.setText(entity.getCommunityAddress());
        // An empty or null logo path loads default_head directly; otherwise the URL is loaded and
        // default_head is used if that load fails.
        if (TextUtils.isEmpty(entity.getTargetUser().getAbsoluteLogoPath())) {
            Picasso.with(mContext).load(R.drawable.default_head).into(viewHolder.imgAvatar);
        } else {
            Picasso.with(mContext).load(entity.getTargetUser().getAbsoluteLogoPath()).error(R.drawable.default_head).into(viewHolder.imgAvatar);
        }


        viewHolder.cancelBtn.setText(type == ForumMyFollowActivity.TYPE_CANCEL ? "取消关注" : "取消屏蔽");
        // A new listener is set on every bind, so a recycled holder always reports the bean it
        // currently shows.
        viewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClickListener.onClick(entity);
            }
        });

    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        ImageView imgAvatar;
        SuperButton cancelBtn;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            cancelBtn = itemView.findViewById(R.id.cancelBtn);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_index);
        }
    }


    /**
     * Looks up a drawable by name in this app's package; Resources.getIdentifier returns 0 when no
     * such drawable exists.
     */
    public int getResource(String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }


    /**
     * 读取assets中图片的方法
     *
     * @param context 当前的Activity
     * @param fileName 图片的名字
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Stays null when the asset cannot be opened or when BitmapFactory cannot decode the
        // stream.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

}
