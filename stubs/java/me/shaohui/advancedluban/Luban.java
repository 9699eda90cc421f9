/*
 * Stand-in for Advanced-Luban's Luban (me.shaohui.advancedluban, not served), a small working replacement
 * written from the app's calls (setMaxSize in KB). Each picture is decoded, scaled down by halves (third
 * gear: to at most 1280 px on its long side; custom gear: to the maximum width and height) and written as a
 * JPEG into the cache folder, lowering the quality until it fits the maximum size (custom gear). Runs on a
 * worker thread; success and failure are reported on the main thread, in the order of the files.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private final File cacheDir;
    private final List<File> files;
    private int gear = THIRD_GEAR;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban");
        this.files = new ArrayList<File>(files);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setMaxSize(int maxSizeKb) {
        this.maxSize = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> out = new ArrayList<File>();
                try {
                    for (File f : files) {
                        out.add(compressFile(f));
                    }
                } catch (final IOException ex) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(ex);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(out);
                    }
                });
            }
        }, "luban").start();
    }

    private File compressFile(File f) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + f);
        }
        int width = gear == CUSTOM_GEAR && maxWidth > 0 ? maxWidth : 1280;
        int height = gear == CUSTOM_GEAR && maxHeight > 0 ? maxHeight : 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (gear != FIRST_GEAR && (bounds.outWidth / options.inSampleSize > width || bounds.outHeight / options.inSampleSize > height)) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + f);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (gear == CUSTOM_GEAR && maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10);
        cacheDir.mkdirs();
        File target = new File(cacheDir, System.nanoTime() + ".jpg");
        FileOutputStream os = new FileOutputStream(target);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        return target;
    }
}
