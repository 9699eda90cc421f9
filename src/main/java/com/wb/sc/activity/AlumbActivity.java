/*
 * Opens the system gallery through the TakePhoto library as soon as it is created and returns the
 * chosen image's path to its caller. The library reports back through takeSuccess, takeCancel or
 * takeFail. Each of these ends in the private setResult(int, String), which puts the path in the
 * result intent and finishes the activity.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.wb.sc.R;
import com.wb.sc.entity.Status;
import com.wb.sc.util.FileUtils;

import java.io.File;

public class AlumbActivity extends TakePhotoActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.activity_camera, null);
        setContentView(rootView);
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if(!file.getParentFile().exists()) file.getParentFile().mkdirs();
        ((TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this))).onPickFromGallery();
    }
    private void uploadFile(){
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        File fCurrent = new File(result.getImage().getOriginalPath());
        // Reading the chosen file into bytes can throw, for example when the path cannot be read.
        // Any exception turns the result into FAIL with an empty path instead of OK.
        try {
            byte[] imgBytes=FileUtils.File2byte(fCurrent);
            Base64.encodeToString(imgBytes, Base64.NO_WRAP);
            setResult(Status.OK.value, result.getImage().getOriginalPath());
        } catch (Exception e) {
            setResult(Status.FAIL.value, "");
        }
    }
    /**
     * Result codes come from Status values, not Activity.RESULT_ constants, so the caller must
     * compare against Status. Calling this always finishes the activity.
     */
    private void setResult(int code,String data){
        Intent intent = new Intent();
        intent.putExtra("imgPath", data);
        intent.putExtra("imgType", data);
        setResult(code, intent);
        AlumbActivity.this.finish();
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
}
