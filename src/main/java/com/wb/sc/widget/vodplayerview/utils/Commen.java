/*
 * copyAssetsToSD starts a new thread that walks the asset tree recursively through copy, then
 * posts the outcome to a main-looper Handler, where the callback field is read only at delivery.
 * Because of that, setFileOperateCallback may follow the chained call, and onDestroy clearing the
 * field silences a copy still running. One instance per process, holding the application context.
 */
package com.wb.sc.widget.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the assets to a folder of the external storage on a thread of its own, then
 * tells the callback on the main thread, so a callback set right after the call still hears it.
 */
public class Commen {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static Commen instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Commen(Context context) {
        this.context = context;
    }

    public static synchronized Commen getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no screen that asked
            // first.
            instance = new Commen(context.getApplicationContext());
        }
        return instance;
    }

    /** Copies assets/srcPath into &lt;external storage&gt;/sdPath. */
    public Commen copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    copy(srcPath, new File(Environment.getExternalStorageDirectory(), sdPath));
                } catch (IOException e) {
                    // String.valueOf turns a null message into the text "null", so result is
                    // non-null on every failure and null only on success.
                    error = String.valueOf(e.getMessage());
                }
                final String result = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(result);
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    private void copy(String asset, File target) throws IOException {
        AssetManager assets = context.getAssets();
        // AssetManager.list gives an empty array for a file, so a non-empty list means a folder
        // and an empty one is opened as a single file.
        String[] children = assets.list(asset);
        if (children != null && children.length > 0) {
            // An existing folder is reused; a failing mkdirs aborts the whole copy and reaches
            // onFailed.
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot make " + target);
            }
            for (String child : children) {
                // E.g. copy("a", sd/x) with child "b.txt" recurses as copy("a/b.txt", sd/x/b.txt).
                copy(asset + "/" + child, new File(target, child));
            }
            return;
        }
        InputStream in = assets.open(asset);
        // An existing file at target is overwritten.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /** The screen is gone: a copy still running tells no one. */
    public void onDestroy() {
        callback = null;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
