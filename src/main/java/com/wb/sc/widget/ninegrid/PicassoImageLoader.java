package com.wb.sc.widget.ninegrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** {@link ImageLoader} backed by Picasso; the ImageView's own scale type decides the fit. */
public class PicassoImageLoader implements ImageLoader {

    /**
     * One grey for placeholder, error and empty url, so a missing picture looks the same as one
     * still loading.
     */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // Picasso rejects an empty path; clear any request left from a recycled view instead.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(imageView);
    }
}
