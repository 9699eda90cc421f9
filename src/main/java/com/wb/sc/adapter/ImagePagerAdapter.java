package com.wb.sc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.widget.PhotoView.PhotoView;

import java.io.File;
import java.util.ArrayList;

/**
 * One zoomable page per image path; http(s) URLs load from the net, anything else is a local file.
 * The list is shared with the caller, so removing from it and calling notifyDataSetChanged
 * rebuilds the pages.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageList;

    public ImagePagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = imageList.get(position);
        if (path.startsWith("http")) {
            // A failed load shows default_house for both URLs and files.
            Picasso.with(context).load(path).error(R.drawable.default_house).into(photoView);
        } else {
            Picasso.with(context).load(new File(path)).error(R.drawable.default_house).into(photoView);
        }
        // The page is added to the container and returned as its own key. isViewFromObject matches
        // the two by identity.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Every page is rebuilt on a change, so a deleted image's page does not stay. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
