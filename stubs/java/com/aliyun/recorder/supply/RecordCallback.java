/* Stand-in for the Aliyun short-video recorder (com.aliyun.recorder): recording needs a camera, a
 * device that can't be had, so starting the preview reports an error on the main thread. */
package com.aliyun.recorder.supply;

public interface RecordCallback {
    void onError(int errorCode);
}
