/*
 * Image picker loader that decodes a local file path with Picasso into the cell's ImageView.
 * default_house is shown while loading and on error.
 */
package com.wb.sc.util;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.widget.imagepicker.loader.ImageLoader;

import java.io.File;

/** The image picker's {@link ImageLoader}: Picasso loads the file scaled down to the cell. */
public class AlumbPicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // resize to width×height followed by centerInside scales the image to fit wholly within
        // that box, keeping its aspect ratio, instead of cropping it.
        Picasso.with(activity)
                .load(new File(path))
                .placeholder(R.drawable.default_house)
                .error(R.drawable.default_house)
                .resize(width, height)
                .centerInside()
                .into(imageView);
    }
}
