/* Stand-in for the Aliyun short-video recorder (com.aliyun.recorder): recording needs a camera, a
 * device that can't be had, so starting the preview reports an error on the main thread. */
package com.aliyun.recorder.supply;

import android.os.Handler;
import android.os.Looper;

public class AliyunIRecorder {

    /** The error of a preview that finds no camera. */
    public static final int ERROR_NO_CAMERA = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordCallback callback;

    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void startPreview() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(ERROR_NO_CAMERA);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
