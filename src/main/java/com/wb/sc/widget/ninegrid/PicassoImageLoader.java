package com.wb.sc.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * {@link ImageLoader} backed by Picasso. Pictures are fitted to the ImageView: cropped to fill
 * it, except in views that are set to fit the whole picture (FIT_CENTER / CENTER_INSIDE, as on
 * the preview screen), where the picture is shown whole.
 */
public class PicassoImageLoader implements ImageLoader {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        if (TextUtils.isEmpty(url)) {
            // Picasso rejects an empty path; clear any request left from a recycled view instead.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = Picasso.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .fit();
        ImageView.ScaleType scaleType = imageView.getScaleType();
        if (scaleType == ImageView.ScaleType.FIT_CENTER || scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            request = request.centerInside();
        } else {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    /** Picasso 2.5.2 does not expose its memory cache, so there is never a cached picture. */
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
