package com.wb.sc.widget.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Shows a local image file in the picker's grid. */
public interface ImageLoader {

    /**
     * width and height are the grid cell's side in pixels, as ImageGridActivity passes them.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
