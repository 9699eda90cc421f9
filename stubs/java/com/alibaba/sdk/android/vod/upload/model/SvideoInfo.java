/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): the
 * VOD service is a cloud that can't be had. VODSVideoUploadClientImpl reads the files it is given and
 * answers with a video id made from the video's bytes, or fails for a missing file. */
package com.alibaba.sdk.android.vod.upload.model;

/** The video's title, description and category, which only the service would keep. */
public class SvideoInfo {
    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(Integer cateId) {
    }
}
