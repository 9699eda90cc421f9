package com.wb.sc.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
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
            // In mode 1, path must be an Integer drawable id; any other mode casts it to String.
            Picasso.with(context).load((Integer) path).into(imageView);
        } else if (TextUtils.isEmpty((String) path)) {
            // An empty or null URL loads the default picture directly instead of making a request.
            Picasso.with(context).load(R.drawable.default_ad).into(imageView);
        } else {
            // The default picture replaces a URL that fails to load; there is no placeholder while
            // loading.
            Picasso.with(context).load((String) path).error(R.drawable.default_ad).into(imageView);
        }
    }
}
