/*
 * Callback for the result of a video-and-cover upload.
 */
package com.wb.sc.util;

public interface UploadFileCall {
    /**
     * 上传结果回调，失败时两个参数均为 null
     */
    void call(String videoId, String imageUrl);
}
