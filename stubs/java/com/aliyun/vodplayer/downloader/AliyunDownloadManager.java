/* Stand-in for Aliyun's AliyunDownloadManager: the Aliyun download service can't be had; it keeps
 * the config it is given and downloads nothing. */
package com.aliyun.vodplayer.downloader;

import android.content.Context;

public class AliyunDownloadManager {

    private static AliyunDownloadManager instance;

    private AliyunDownloadConfig config;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }
}
