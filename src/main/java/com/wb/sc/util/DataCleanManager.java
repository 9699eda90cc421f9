package com.wb.sc.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's caches: the internal cache dir and, when mounted, the external
 * one.
 */
public class DataCleanManager {

    /** The total size of the caches, e.g. "12.00KB" or "1.50M". */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // Exactly 1 MB still shows as "1024.00KB".
        if (size > 1024 * 1024) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.2f", size / (1024.0 * 1024)) + "M";
        }
        return String.format("%.2f", size / 1024.0) + "KB";
    }

    /** Deletes everything inside the caches (the cache dirs themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        // getExternalCacheDir may return null; it counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents go first, since File.delete removes only an empty folder.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // A failed delete is not reported; the file stays and the loop goes on.
            child.delete();
        }
    }
}
