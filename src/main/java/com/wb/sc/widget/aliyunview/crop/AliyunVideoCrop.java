/*
 * Runs as a chain of asynchronous steps. onCreate opens the system picker at once.
 * onActivityResult turns the picked Uri into a file path and starts the crop, with this activity
 * as its callback. onComplete or onError then ends the screen with a result. inputPath and
 * outputPath are kept in fields because the callback that builds the result runs after
 * onActivityResult has returned.
 */
package com.wb.sc.widget.aliyunview.crop;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * The local video screen: the user picks a video from the gallery, the Aliyun crop writes it to a
 * new file in the cache, and the screen returns RESULT_OK with result_type 4001, crop_path (the new
 * file) and file_path (the picked one). A pick given up, or a crop that fails, returns
 * RESULT_CANCELED.
 */
public class AliyunVideoCrop extends Activity implements CropCallback {

    public static final int RESULT_TYPE_CROP = 4001;
    private static final int REQUEST_PICK_VIDEO = 1;

    private String inputPath;
    private String outputPath;

    /**
     * The caller's own onActivityResult receives the outcome under requestCode.
     */
    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoCrop.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pick.setType("video/*");
        // The picker's answer comes back to onActivityResult below.
        startActivityForResult(pick, REQUEST_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data, or a Uri whose path cannot be resolved all leave
        // inputPath null and end the screen with RESULT_CANCELED.
        inputPath = resultCode == RESULT_OK && data != null ? pathOf(data.getData()) : null;
        if (inputPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The timestamp gives each crop its own file in the app's cache directory, named crop_
        // followed by the milliseconds and .mp4.
        outputPath = new File(StorageUtils.getCacheDirectory(this), "crop_" + System.currentTimeMillis() + ".mp4")
                .getAbsolutePath();
        CropParam param = new CropParam();
        param.setInputPath(inputPath);
        param.setOutputPath(outputPath);
        AliyunICrop crop = AliyunCropCreator.getCropInstance(this);
        crop.setCropParam(param);
        crop.setCropCallback(this);
        // The result is not produced here: it arrives through onComplete or onError below.
        crop.startCrop();
    }

    /** A file Uri's path, or the MediaStore's file for a content Uri. */
    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path. Any other scheme is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so getString(0) reads it. An empty cursor yields
        // null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The finally block closes the cursor on both return paths.
            cursor.close();
        }
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent();
        // These three extras are what the caller reads from a successful result.
        intent.putExtra("result_type", RESULT_TYPE_CROP);
        intent.putExtra("crop_path", outputPath);
        intent.putExtra("file_path", inputPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(int code) {
        // Shows a short toast, then returns the same code as a cancelled pick, so the caller
        // cannot tell the two apart.
        ToastUtils.showShort("视频裁剪失败");
        setResult(RESULT_CANCELED);
        finish();
    }
}
