/*
 * Wraps the Aliyun short-video SDK: uploading a recorded video with its cover image, and opening
 * the recorder, cropper and player screens. uploadVideoFile builds the HTTP settings, video
 * metadata and a session from the credential constants, then starts the upload. Success and
 * failure go to the caller's UploadFileCall; progress and retries are only logged, and an expired
 * token is refreshed with the same credentials. The other three methods build a parameter object
 * or an Intent, start an activity and return at once; recorder and cropper results come back
 * through the caller's activity result for the given request code.
 */
package com.wb.sc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.orhanobut.logger.Logger;
import com.wb.sc.MainApplication;
import com.wb.sc.activity.MediaPlayerActivity;
import com.wb.sc.recorder.AliyunVideoRecorder;
import com.wb.sc.widget.aliyunview.crop.AliyunVideoCrop;

import java.io.File;

public class UploadFileUtils {

    public static final String TAG = "TAG";
    public static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    public static final String SECURITY_TOKEN = "YOUR_SECURITY_TOKEN";

    /**
     * 上传文件获得视频
     *
     * @param videoCoverUrl 图片
     * @param videoUrl 视频
     * @param type          1.动态通报 2.成长档案
     */
    public static void uploadVideoFile(final String videoCoverUrl, String videoUrl, String type, final UploadFileCall uploadFileCall) {
        // Built on the application context rather than the caller's, and init runs before any
        // upload is started.
        VODSVideoUploadClient client = new VODSVideoUploadClientImpl(MainApplication.getInstance().getApplicationContext());
        client.init();

        // Up to 2 retries, with connection and socket timeouts of 15,000 ms each.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder().setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000).setSocketTimeout(15 * 1000).build();
        SvideoInfo svideoInfo = new SvideoInfo();
        //扩展信息:视频标题
        svideoInfo.setTitle(new File(videoUrl).getName());
        //扩展信息:视频描述
        svideoInfo.setDesc("1".equals(type) ? "动态" : "成长档案");
        //扩展信息:cateId设置为1
        svideoInfo.setCateId(1);

        String accessKeyId = ACCESS_KEY_ID;
        String accessKeySecret = ACCESS_KEY_SECRET;
        String accessToken = SECURITY_TOKEN;
        // 上传凭证token有过期时间，该过期时间在上传时设置（一年）
        String expirtTime = "" + (System.currentTimeMillis() + 60L * 1000 * 60 * 24 * 365);

        //创建VodSessionCreateInfo
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(videoCoverUrl)//设置封面本地绝对路径 必选
                .setVideoPath(videoUrl)//设置上传文件的本地绝对路径（本地视频路径） 必选
                .setAccessKeyId(accessKeyId)//设置accessKeyId 必选
                .setAccessKeySecret(accessKeySecret)//设置accessKeySecret 必选
                .setSecurityToken(accessToken)//设置token 必选
                .setExpriedTime(expirtTime)//设置过期时间 必选
                .setIsTranscode(true)//是否转码 必选
                .setSvideoInfo(svideoInfo)  //设置扩展信息，如标题等，可选
                .setVodHttpClientConfig(vodHttpClientConfig)  //设置上传超时时间，可选 推荐
                .build();
        // The callback checks uploadFileCall for null on every event, so passing null just uploads
        // without reporting a result.
        client.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String videoId, final String oldImageUrl) {
                Logger.i("onUploadSucceed" + ("videoId:" + videoId + "imageUrl" + oldImageUrl));
                if(uploadFileCall != null){
                    uploadFileCall.call(videoId, oldImageUrl);
                }
            }

            @Override
            public void onUploadFailed(final String code, String message) {
                Logger.i("onUploadFailed" + ("code" + code + "message" + message));
                if(uploadFileCall != null){
                    // Failure reaches the caller as two nulls; the code and message are only
                    // logged.
                    uploadFileCall.call(null, null);
                }
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Long integer division gives a whole percentage, for example 512 of 2048 logs 25.
                Logger.i("onUploadProgress" + 100 * uploadedSize / totalSize);
            }

            // Refreshes with the same three credential values and a new expiry one year from the
            // moment of refresh. The client local can be used here because it is effectively
            // final.
            @Override
            public void onSTSTokenExpried() {
                //STS token 过期后回调，更新STS token
                Logger.i("onSTSTokenExpried");
                //刷新STSToken
                client.refreshSTSToken(accessKeyId, accessKeySecret, accessToken,
                        "" + (System.currentTimeMillis() + 60L * 1000 * 60 * 24 * 365));
            }

            // Retries and resumes are only logged; the caller's callback hears nothing until
            // success or failure.
            @Override
            public void onUploadRetry(String code, String message) {
                //上传重试
                Logger.i("onUploadRetry" + ("code" + code + "message" + message));
            }

            @Override
            public void onUploadRetryResume() {
                //上传重试后恢复
                Logger.i("onUploadRetryResume");
            }
        });
    }

    /**
     * 录制视频
     */
    public static void startRecord(Activity activity, int requestCode, String[] filterList) {
        // Records clips from 2 s to 30 s and accepts imported videos from 4 s to 30 s, with a
        // minimum crop of 3 s, 25 fps, a keyframe interval of 5, the back camera and flash on.
        AliyunVideoRecorder.startRecordForResult(activity, requestCode, new AliyunSnapVideoParam.Builder()
                .setResolutionMode(1)
                .setRatioMode(2)
                .setRecordMode(2)
                .setFilterList(filterList)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)               //设置是否需要支持片段录制
                .setMaxDuration(30 * 1000)       //设置最大录制时长
                .setMinDuration(2 * 1000)        //设置最小录制时长
                .setVideoQuality(VideoQuality.SD)//设置视频质量
                .setGop(5)                       //关键帧间隔
                .setVideoBitrate(0)              //设置视频码率
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setMinVideoDuration(4 * 1000) //设置允许导入的视频最小时长。
                .setMaxVideoDuration(30 * 1000) //设置允许导入的视频最大时长
                .setMinCropDuration(3 * 1000) //设置最小裁剪时长
                .setFrameRate(25)      //设置帧率
                .setCropMode(ScaleMode.LB) //设置裁剪的模式
                .build());
    }

    /**
     * Passes the video id, credentials and cover as string extras, with "type" set to
     * "datasource", and starts the player from the given context.
     */
    public static void startPlayVideo(Context context, String vid, String accessKeyId,
                                      String accessKeySecret, String securityToken, String coverUri) {

        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("type", "datasource");
        intent.putExtra("vid", vid);
        intent.putExtra("keyid", accessKeyId);
        intent.putExtra("secret", accessKeySecret);
        intent.putExtra("token", securityToken);
        intent.putExtra("coverUri", coverUri);
        context.startActivity(intent);
    }

    /**
     * 视频剪裁功能
     */
    public static void startCropVideo(Activity activity, int requestCode, String[] filterList) {
        // Crop-only setup with recording off: accepts imported videos from 3,000 ms to 1,200,000
        // ms (20 minutes), allows a minimum crop of 3 s and crops on the GPU.
        AliyunVideoCrop.startCropForResult(activity, requestCode, new AliyunSnapVideoParam.Builder()
                .setFrameRate(25)  //设置帧率
                .setGop(5)        //关键帧间隔
                .setFilterList(filterList)
                .setCropMode(ScaleMode.PS)
                .setVideoQuality(VideoQuality.HD)  //设置视频质量
                .setResolutionMode(1)   //设置分辨率
                .setRatioMode(0)     //设置视频比例
                .setNeedRecord(false)
                .setMinVideoDuration(3000)  //设置允许导入的视频最小时长。
                .setMaxVideoDuration(1200000)  //设置允许导入的视频最大时长
                .setMinCropDuration(3000)  //设置最小裁剪时长
                .setSortMode(0) //设置视频导入的排序
                .setCropUseGPU(true)//开启GPU
                .build());
    }
}
