/*
 * Starts the device camera through the TakePhoto library, writing the shot to a timestamped JPEG
 * in a smartCommunity folder on external storage, and returns that path to the caller. The width
 * and height extras bound the compression settings, and 800x600 is used when either is missing.
 * The target path is kept in saved state, so a recreated instance reuses it and does not start a
 * second capture. Success, cancel and failure each finish the activity with a status code and an
 * imgPath extra, which is empty unless the capture succeeded.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.wb.sc.R;
import com.wb.sc.entity.Status;

import java.io.File;

public class CameraActivity extends TakePhotoActivity {
    private int width;
    private int height;
    private String imageId;
    File sourceFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_camera, null));
        // -1 marks a missing extra, which configCompress later replaces.
        width = getIntent().getIntExtra("width", -1);
        height = getIntent().getIntExtra("height", -1);
        // A saved path means the activity was recreated while the capture was running; returning
        // here keeps that path and skips launching the camera again.
        if (savedInstanceState != null && savedInstanceState.getString("sourceFile") != null) {
            sourceFile = new File(savedInstanceState.getString("sourceFile"));
            return;
        }
        sourceFile = new File(Environment.getExternalStorageDirectory(), "/smartCommunity/" + System.currentTimeMillis() + ".jpg");
        // Creates the smartCommunity folder on first use so the camera has somewhere to write.
        if (!sourceFile.getParentFile().exists()) {
            sourceFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(sourceFile);

        //使用自带相机拍照
        TakePhoto takePhoto = getTakePhoto();
        // Options and compression are set before onPickFromCapture starts the camera.
        configTakePhotoOption(takePhoto);
        configCompress(takePhoto);
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sourceFile != null) {
            outState.putString("sourceFile", sourceFile.getAbsolutePath());
        }
    }

    private void configCompress(TakePhoto takePhoto) {
        // If either dimension is missing, both are replaced; e.g. width 1080 with no height gives
        // 800x600.
        if (width < 0 || height< 0) {
            width = 800;
            height = 600;
        }
        LubanOptions config = new LubanOptions.Builder()
                .setMaxWidth(width)
                .setMaxHeight(height)
                .setMaxSize(1024*1000)
                .create();
        CompressConfig.ofLuban(config);
        CompressConfig compressConfig = CompressConfig.ofDefaultConfig();
        compressConfig.enableReserveRaw(true);
        takePhoto.onEnableCompress(compressConfig, false);//是否显示进度条
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //使用自带相册
        builder.setWithOwnGallery(true);
        //纠正拍照旋转角度，使用takePhoto自带纠正方式
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        File file = new File(result.getImage().getOriginalPath());
        try  {
            if (!file.exists()) {
                file = new File(Environment.getExternalStorageDirectory(), result.getImage().getOriginalPath());
            }
            // The returned path is sourceFile, the file given to the camera, rather than a path
            // read from result.
            setResult(Status.OK.value, sourceFile.getAbsolutePath());
        }catch (Exception e) {
            setResult(0, "");
            return;
        }

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        setResult(Status.CANCEL.value, "");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        setResult(Status.FAIL.value, "");
    }

    /**
     * Every outcome ends here: the code and the imgPath extra are set, then the activity finishes.
     */
    private void setResult(int resultCode, String path) {
        Intent intent = new Intent();
        intent.putExtra("imgPath", path);
        setResult(resultCode, intent);
        finish();
    }
}
