/* Stand-in for the Aliyun short-video crop (com.aliyun.crop): re-encoding a video is a renderer's
 * work that can't be had, so a crop writes the whole input, unchanged, to the output file, on a
 * thread of its own, and reports on the main thread. */
package com.aliyun.crop.supply;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.struct.CropParam;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AliyunICrop {

    /** The error of an input that can't be read or an output that can't be written. */
    public static final int ERROR_IO = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CropParam param;
    private CropCallback callback;

    public void setCropParam(CropParam param) {
        this.param = param;
    }

    public void setCropCallback(CropCallback callback) {
        this.callback = callback;
    }

    public void startCrop() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    InputStream in = new FileInputStream(param.getInputPath());
                    OutputStream out = new FileOutputStream(param.getOutputPath());
                    try {
                        byte[] buffer = new byte[65536];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                final boolean done = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            callback.onComplete();
                        } else {
                            callback.onError(ERROR_IO);
                        }
                    }
                });
            }
        }).start();
    }
}
