/*
 * Adapts CarEntity items into an indexed list with two row kinds: title rows that show an index
 * heading, and content rows that show the entity's name and a picture. Each picture is looked up
 * in the app's assets under a file name derived from the entity's url. If that asset cannot be
 * opened or decoded, the bundled car icon is loaded through Picasso instead. The Context given to
 * the constructor is kept for inflating every row, opening assets and resolving drawables.
 */
package com.wb.sc.activity.carselect;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.widget.indexablerv.IndexableAdapter;

import java.io.IOException;
import java.io.InputStream;

public class CarTypeAdapter extends IndexableAdapter<CarEntity> {
    private LayoutInflater mInflater;
    private Context mContext;

    public CarTypeAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarEntity entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getName());
        // The asset name drops every "b" character from the url, not only a leading one, then
        // appends a size suffix, e.g. url "b123" gives "123_100.png".
        Bitmap image = getImageFromAssetsFile(mContext, entity.getUrl().replace("b", "") + "_100.png");
        // A null bitmap means the asset was missing or unreadable (the IOException is only
        // printed) or BitmapFactory could not decode it.
        if(image!=null){
            vh.imgAvatar.setImageBitmap(image);
        }else{
            Picasso.with(mContext).load(R.drawable.icon_car).into(vh.imgAvatar);
        }
    }

    public int getResource(String imgName) {
        // Resolves a drawable by name at runtime; Resources.getIdentifier yields 0 when no
        // drawable of that name exists in this package.
        return mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());
    }



    /**
     * 根据assets资源图片名称返回bitmap
     * @param imgName 图片名称  如 zs.png
     */
    public static Bitmap getImageFromAssetsFile(Context context, String imgName) {
        // Stays null when opening the asset throws, so callers must handle a null result rather
        // than an exception.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(imgName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }
    //index vh
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // Binds the heading text view of a title row inflated from item_index_contact.
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }




    //content vh
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgAvatar;

        public ContentVH(View itemView) {
            super(itemView);
            // Both views come from item_contact and are filled on every bind, so recycled rows
            // never keep a stale name or image.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }

}
