package com.wb.sc.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The video recording screen. It opens the camera preview through the Aliyun recorder; when the
 * recorder reports an error (no camera to be had) it says so and returns RESULT_CANCELED, which
 * the caller reads as no recording.
 */
public class AliyunVideoRecorder extends Activity implements RecordCallback {

    private AliyunIRecorder recorder;

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is set before startPreview so that an error while opening the camera
        // reaches onError.
        recorder = AliyunRecorderCreator.getRecorderInstance(this);
        recorder.setRecordCallback(this);
        recorder.startPreview();
    }

    @Override
    public void onError(int errorCode) {
        ToastUtils.showShort("相机无法使用，不能录制视频");
        // The caller sees RESULT_CANCELED whatever errorCode was.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs after every finish, onError's too, so the recorder is released on each path.
        recorder.destroy();
        super.onDestroy();
    }
}
