/* Stand-in for Aliyun's AliyunDownloadConfig: the download service can't be had, so the settings
 * are not kept. */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {

    public void setSecretImagePath(String secretImagePath) {
    }

    public void setDownloadDir(String downloadDir) {
    }

    public void setMaxNums(int maxNums) {
    }
}
