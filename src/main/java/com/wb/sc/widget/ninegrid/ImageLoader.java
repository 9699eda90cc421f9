package com.wb.sc.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * How the nine-grid and its preview screen load pictures. One loader is shared by all grids, set
 * once through {@link NineGridView#setImageLoader(ImageLoader)}.
 */
public interface ImageLoader {

    /** Loads the picture at url into imageView. */
    void onDisplayImage(Context context, ImageView imageView, String url);

    /** The already loaded picture for url, or null when the loader has none at hand. */
    Bitmap getCacheImage(String url);
}
