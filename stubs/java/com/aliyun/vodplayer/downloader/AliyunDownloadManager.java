/* Stand-in for Aliyun's AliyunDownloadManager: the Aliyun download service can't be had; it
 * downloads nothing. */
package com.aliyun.vodplayer.downloader;

import android.content.Context;

public class AliyunDownloadManager {

    public static AliyunDownloadManager getInstance(Context context) {
        return new AliyunDownloadManager();
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
    }

    /** Nothing is downloaded, so no credentials are ever asked for. */
    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
    }
}
