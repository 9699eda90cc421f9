/* Stand-in for the Aliyun short-video crop (com.aliyun.crop): re-encoding a video is a renderer's
 * work that can't be had, so a crop writes the whole input, unchanged, to the output file, on a
 * thread of its own, and reports on the main thread. */
package com.aliyun.crop.supply;

public interface CropCallback {
    void onComplete();

    void onError(int code);
}
