package com.wb.sc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.a;
import com.jph.takephoto.model.c;
import com.jph.takephoto.model.i;
import com.jph.takephoto.model.j;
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
        width = getIntent().getIntExtra("width", -1);
        height = getIntent().getIntExtra("height", -1);
        // Each shot writes to a new file named by the current time in milliseconds, so an earlier
        // photo is not overwritten.
        if (savedInstanceState != null && savedInstanceState.getString("sourceFile") != null) {
            sourceFile = new File(savedInstanceState.getString("sourceFile"));
            return;
        }
        sourceFile = new File(Environment.getExternalStorageDirectory(), "/smartCommunity/" + System.currentTimeMillis() + ".jpg");
        if (!sourceFile.getParentFile().exists()) {
            sourceFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(sourceFile);

        //使用自带相机拍照
        a takePhoto = getTakePhoto();
        configTakePhotoOption(takePhoto);
        configCompress(takePhoto);
        takePhoto.a(imageUri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sourceFile != null) {
            outState.putString("sourceFile", sourceFile.getAbsolutePath());
        }
    }

    private void configCompress(a takePhoto) {
        // If the caller passes no width or height (the -1 default), both fall back to 800 by 600.
        if (width < 0 || height< 0) {
            width = 800;
            height = 600;
        }
        com.jph.takephoto.model.c config = new c.a()
                .c(width)
                .b(height)
                .a(1024*1000)
                .a();
        com.jph.takephoto.a.a.a(config);
        com.jph.takephoto.a.a compressConfig = com.jph.takephoto.a.a.a();
        compressConfig.a(true);
        takePhoto.a(compressConfig, false);//是否显示进度条
    }

    private void configTakePhotoOption(a takePhoto) {
        j.a builder = new j.a();
        //使用自带相册
        builder.a(true);
        //纠正拍照旋转角度，使用takePhoto自带纠正方式
        builder.b(true);
        takePhoto.a(builder.a());
    }

    @Override
    public void takeSuccess(i result) {
        super.takeSuccess(result);
        File file = new File(result.b().a());
        try  {
            if (!file.exists()) {
                file = new File(Environment.getExternalStorageDirectory(), result.b().a());
            }
            // The returned path is always sourceFile; the file worked out from the result is never
            // used.
            setResult(Status.OK.value, sourceFile.getAbsolutePath());
        }catch (Exception e) {
            // Result code 0 with an empty path is sent only if building the success result throws.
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
    public void takeFail(i result, String msg) {
        super.takeFail(result, msg);
        setResult(Status.FAIL.value, "");
    }

    /**
     * Every outcome sets a result and finishes, so the camera screen never stays open after one
     * shot.
     */
    private void setResult(int resultCode, String path) {
        Intent intent = new Intent();
        intent.putExtra("imgPath", path);
        setResult(resultCode, intent);
        finish();
    }
}
