/* Stand-in for the Aliyun SDK's StorageUtils: the app's cache folder, on the external storage
 * when it is there. */
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
