package com.wb.sc.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.s;
import com.wb.sc.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner's pages: mode 1 takes drawable ids, mode 2 image URLs (an empty one shows
 * the default picture).
 */
public class PicassoImageLoader extends ImageLoader {
    private final int mode;

    public PicassoImageLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (mode == 1) {
            s.a(context).a((Integer) path).a(imageView);
        } else if (TextUtils.isEmpty((String) path)) {
            s.a(context).a(R.drawable.default_ad).a(imageView);
        } else {
            s.a(context).a((String) path).b(R.drawable.default_ad).a(imageView);
        }
    }
}
