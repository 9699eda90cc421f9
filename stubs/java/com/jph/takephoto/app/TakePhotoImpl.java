/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library, which opens the camera and applies the options and compression it is given,
 * this stub only runs a gallery pick: onActivityResult acts on PICK_FROM_GALLERY alone and hands
 * the listener a file path, copying a content URI into the cache first.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int PICK_FROM_GALLERY = 0x7101;

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        listener.takeFail(new TResult(outPutUri == null ? "" : outPutUri.getPath()), "没有可用的相机");
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        activity.startActivityForResult(pick, PICK_FROM_GALLERY);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // the picture is returned as picked: nothing to correct or crop
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // the picture is returned uncompressed
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            listener.takeFail(new TResult(""), "没有选择图片");
        } else if ("file".equals(uri.getScheme())) {
            listener.takeSuccess(new TResult(uri.getPath()));
        } else {
            try {
                listener.takeSuccess(new TResult(copy(uri).getAbsolutePath()));
            } catch (IOException e) {
                listener.takeFail(new TResult(""), "读取图片失败");
            }
        }
    }

    private File copy(Uri uri) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content: " + uri);
        }
        OutputStream o = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                o.write(buf, 0, n);
            }
        } finally {
            in.close();
            o.close();
        }
        return out;
    }
}
