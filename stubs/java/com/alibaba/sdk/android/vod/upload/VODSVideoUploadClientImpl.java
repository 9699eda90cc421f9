/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): the
 * VOD service is a cloud that can't be had. VODSVideoUploadClientImpl reads the files it is given and
 * answers with a video id made from the video's bytes, or fails for a missing file. */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    /**
     * On a thread of its own, as the SDK calls back: the cover and the video must be files; the
     * video is read with its progress told, and its MD5 (32 hex digits, like a VOD video id) is the
     * id; the cover's path stands for the image URL.
     */
    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File image = new File(String.valueOf(info.getImagePath()));
                File video = new File(String.valueOf(info.getVideoPath()));
                if (!image.isFile() || !video.isFile()) {
                    callback.onUploadFailed("FileNotExist", "file not exist: " + (image.isFile() ? video : image));
                    return;
                }
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    InputStream in = new FileInputStream(video);
                    long done = 0;
                    try {
                        byte[] buffer = new byte[65536];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            md5.update(buffer, 0, n);
                            done += n;
                            callback.onUploadProgress(done, video.length());
                        }
                    } finally {
                        in.close();
                    }
                    StringBuilder id = new StringBuilder();
                    for (byte b : md5.digest()) {
                        id.append(String.format("%02x", b));
                    }
                    callback.onUploadSucceed(id.toString(), image.getAbsolutePath());
                } catch (IOException | NoSuchAlgorithmException e) {
                    callback.onUploadFailed("UploadFailed", String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /** Nothing reaches the service, so no token expires. */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }
}
