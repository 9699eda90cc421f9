/* Stand-in for the Aliyun downloader's AliyunRefreshStsCallback: asked for new STS credentials
 * when a download's have expired (the download service can't be had, so it is never asked). */
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {
    AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript);
}
