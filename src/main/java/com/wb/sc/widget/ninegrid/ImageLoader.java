package com.wb.sc.widget.ninegrid;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the nine-grid and its preview screen load pictures. One loader is shared by all grids, set
 * once through {@link NineGridView#setImageLoader(ImageLoader)}.
 */
public interface ImageLoader {

    /** Loads the picture at url into imageView. */
    void onDisplayImage(Context context, ImageView imageView, String url);
}
