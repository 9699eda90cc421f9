/*
 * Mirrors the assets/AliyunDemo tree into the same-named folder under the cache directory that
 * StorageUtils reports. It walks the tree recursively, making folders and copying each file that
 * is not yet on disk.
 */
package com.wb.sc.recorder.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the recorder's resources (assets folder AliyunDemo: filters and the like) to the cache. */
public class Common {

    public static final String QU_NAME = "AliyunDemo";

    /** Copies assets/AliyunDemo into &lt;cache&gt;/AliyunDemo; files already there are kept. */
    public static void copyAll(Context context) {
        // The target is &lt;cache&gt;/AliyunDemo, so repeated runs reuse the same folder.
        File dir = new File(StorageUtils.getCacheDirectory(context), QU_NAME);
        dir.mkdirs();
        try {
            copy(context.getAssets(), QU_NAME, dir);
        } catch (IOException e) {
            // An IOException stops the walk partway and is only printed; files copied before it
            // stay, and a later call copies the rest.
            e.printStackTrace();
        }
    }

    /**
     * The asset path is relative to the assets root and grows by "/child" at each level, for
     * example AliyunDemo/filter/a.png.
     */
    private static void copy(AssetManager assets, String asset, File target) throws IOException {
        String[] children = assets.list(asset);
        // A non-empty list marks a folder and is recursed into. An empty or null list is treated
        // as a file and opened below.
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copy(assets, asset + "/" + child, new File(target, child));
            }
            return;
        }
        // An existing file is never overwritten, even if the asset has changed since it was
        // copied.
        if (target.exists()) {
            return;
        }
        InputStream in = assets.open(asset);
        OutputStream out = new FileOutputStream(target);
        try {
            // The file is copied in 8 KB chunks; read returns -1 at the end of the asset.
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
}
