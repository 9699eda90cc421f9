package com.wb.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.a;
import com.jph.takephoto.app.b;
import com.jph.takephoto.b.c;
import com.jph.takephoto.model.i;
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
        ((a) c.a(this).a(new b(this,this))).a();
    }
    private void uploadFile(){
    }

    @Override
    public void takeSuccess(i result) {
        super.takeSuccess(result);
        File fCurrent = new File(result.b().a());
        try {
            byte[] imgBytes=FileUtils.File2byte(fCurrent);
            Base64.encodeToString(imgBytes, Base64.NO_WRAP);
            setResult(Status.OK.value, result.b().a());
        } catch (Exception e) {
            setResult(Status.FAIL.value, "");
        }
    }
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
    public void takeFail(i result, String msg) {
        super.takeFail(result, msg);
        setResult(Status.FAIL.value, "");
    }
}
