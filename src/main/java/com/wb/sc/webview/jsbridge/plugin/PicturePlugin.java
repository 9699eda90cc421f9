/*
 * Lets a web page pick or shoot a picture, upload it and get the result back. doRequest stores the
 * page callback and the target width and height, then shows an album/camera action sheet. The
 * chosen activity returns through onActivityResult. Its files are compressed, and on the UI thread
 * they are uploaded to /api/v1/batchFiles. retResult then answers with Base64 data URIs of the
 * compressed files plus the parsed server results. Every failure along this chain answers the same
 * callback with ApiMessage.error().
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.entity.Status;
import com.wb.sc.entity.UploadFileBean;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.util.AlumbPicassoImageLoader;
import com.wb.sc.util.FileSizeUtil;
import com.wb.sc.util.ProgressDialogTools;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;
import com.wb.sc.webview.jsbridge.plugin.base.ApiMessage;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.imagepicker.ImagePicker;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 图片上传插件
 * </p>
 */

public class PicturePlugin extends BaseBridgePlugin implements ActionSheet.ActionSheetListener {
    /**
     * Shared by every asynchronous step that replies to the page; each doRequest overwrites it, so
     * only the latest request receives the answer.
     */
    WVJBWebViewClient.WVJBResponseCallback callBackFunction;
    /**
     * Set to 80 in doRequest and sent to the camera activity as its "quality" extra; it stays 0
     * until doRequest runs.
     */
    private int mQuality;// 图片压缩质量
    /**
     * Sent as the "width" and "height" upload parameters; doRequest replaces both on every
     * request.
     */
    private int width = 300; // 默认宽度
    private int height = 300; // 默认高度
    /**
     * Cleared and refilled with the parsed upload results after each successful upload.
     */
    private List<UploadFileBean> resultList =new ArrayList<>();

    public PicturePlugin(Activity activity) {
        super(activity);
    }

    @Override
    public String name() {
        return "FileUploadPlugin";
    }

    /**
     * Only records state and shows the sheet; the reply comes later, from the activity-result and
     * upload chain.
     */
    @Override
    protected void doRequest(final JSONObject params, WVJBWebViewClient.WVJBResponseCallback callBackFunction) {
        this.callBackFunction = callBackFunction;
        this.mQuality = 80;
        // A missing key falls back to 300 in the same way as null params, e.g. {"width":640} gives
        // 640 by 300.
        this.width = params == null ? 300 : params.optInt("width", 300);
        this.height = params == null ? 300 : params.optInt("height", 300);
        // The sheet is built on the UI thread, and the cast requires the host activity to be a
        // FragmentActivity.
        activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActionSheet.createBuilder(activity, ((FragmentActivity) activity).getSupportFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相册", "拍照")
                                .setCancelableOnTouchOutside(true)
                                .setListener(PicturePlugin.this)
                                .show();
                    }
                });
    }

    /**
     * Dismissing the sheet, including by cancelling it, sends nothing back to the page.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 and 1 follow the order of setOtherButtonTitles: album first, then camera.
        if (index == 0) {
            selectFromAlbum();
        } else if (index == 1) {
            selectFromCamera();
        }
    }

    private void selectFromAlbum() {
        // The picker is a shared instance, so these crop settings stay in effect for later users
        // of it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AlumbPicassoImageLoader());
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(600);//保存文件的高度。单位像素
        Intent intent = new Intent(getCurrentActivity(), ImageGridActivity.class);
        getCurrentActivity().startActivityForResult(intent, RequestCode.IMAGE_PICKER);
    }

    private void selectFromCamera() {
        // The camera activity receives the 800x600 target size and the quality, and hands back the
        // file path in the "imgPath" extra.
        Intent captureIntent = new Intent(getCurrentActivity(), CameraActivity.class);
        captureIntent.putExtra("width", 800);
        captureIntent.putExtra("height", 600);
        captureIntent.putExtra("quality", mQuality);
        getCurrentActivity().startActivityForResult(captureIntent, RequestCode.REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are recognised by request code; picker results are recognised first by
        // result code and only then by request code.
        if (requestCode == RequestCode.REQUEST_CODE_CAMERA) {
            // Any camera result other than OK, whether FAIL, CANCEL or an unknown code, answers
            // with the same error.
            if (resultCode == Status.OK.value) {
                List<File> files=new ArrayList<>();
                files.add(new File(data.getStringExtra("imgPath")));
             compress(files);
            } else if (resultCode == Status.FAIL.value) {
                callBackFunction.callback(ApiMessage.error().toJSONString());
            } else if (resultCode == Status.CANCEL.value) {
                callBackFunction.callback(ApiMessage.error().toJSONString());
            } else {
                callBackFunction.callback(ApiMessage.error().toJSONString());
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == RequestCode.IMAGE_PICKER) {
                // Each picked ImageItem path becomes one file, in the order the picker returned
                // them.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<File> files=new ArrayList<>();
                for (ImageItem item : images) {
                    files.add(new File(item.path));
                }
               compress(files);
            } else {
              callBackFunction.callback(ApiMessage.error().toJSONString());
            }
        }
    }

    private void compress(List<File> files){
        // The dialog opened here is closed in both listener branches before anything else happens.
        ProgressDialogTools.showCircleProgress(activity, "正在压缩图片");
        Luban.compress(activity, files)
                .putGear(Luban.THIRD_GEAR)
                .setMaxSize(1024)
                .setMaxWidth(800)
                .setMaxHeight(600)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(final List<File> fileList) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogTools.dismiss();
                                uploadPhotoMuilFiles(fileList);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogTools.dismiss();
                                callBackFunction.callback(ApiMessage.error().toJSONString());
                            }
                        });

                    }
                });
    }

    public void uploadPhotoMuilFiles(final List<File> paths) {
        ProgressDialogTools.showCircleProgress(activity, "上传图片");
        // LinkedHashMap keeps insertion order, so the part names follow the list order; two files
        // become upfile1 and upfile2.
        HashMap<String, File> files = new LinkedHashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = paths.get(i);
            files.put("upfile" + (i + 1), file);
            Logger.d(file.getName() + ":" + FileSizeUtil.getFileOrFilesSize(file.getAbsolutePath(), 2));
        }
        HttpUtils
                .build(activity)
                .load(ServiceUrlManager
                        .getServiceAbsUrl("/api/v1/batchFiles"))
                .param("width", "" + width)
                .param("height", "" + height)
                .upload(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogTools.dismiss();
                        Logger.d("图片上传失败：");
                        e.printStackTrace();
                        callBackFunction.callback(ApiMessage.error().toJSONString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("uploadPhotoMuilFiles:" + response);
                        // The dialog is dismissed on both the success and the error paths.
                        ProgressDialogTools.dismiss();
                        Gson gson = new Gson();
                        ArrayList<UploadFileBean> results;
                        try {
                            results= gson.fromJson(response, new TypeToken<ArrayList<UploadFileBean>>() {}.getType());
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            results = null;
                        }
                        if (results == null) {
                            callBackFunction.callback(ApiMessage.error().toJSONString());
                            return;
                        }
                        resultList.clear();
                        resultList.addAll(results);
                        // Passes the compressed files, not the originals, so the returned previews
                        // match what was uploaded.
                        retResult(paths,results);

                    }

                }, files);

    }

    /**
     * Replies with an object of two keys: "imgList", holding one data URI per file in upload
     * order, and "uploadResult", holding the server list.
     */
    private void  retResult(List<File> files, ArrayList<UploadFileBean> uploadResults){
            List<String> imgList=new ArrayList<>();
            for(File file:files){
                String fileName=file.getName();
                // The MIME subtype is the text after the last dot, e.g. "a.jpg" gives
                // "data:image/jpg;base64,…"; a name with no dot uses the whole name.
                imgList.add("data:image/"+fileName.substring(fileName.lastIndexOf(".")+1)+";base64,"+getBase64String(file));
            }
          HashMap<String,Object> result=new HashMap<>();
        result.put("imgList",imgList);
        result.put("uploadResult",uploadResults);
        try {
            // The map is serialised by Gson and then re-parsed, so the callback receives a
            // JSONObject rather than a string; on a JSONException nothing is sent.
            callBackFunction.callback(new JSONObject(new Gson().toJson(result)));
        } catch (JSONException e) {
            e.printStackTrace();
            e.printStackTrace();
        }

    }

    /**
     * Builds a small preview rather than the full image, to keep the Base64 text short.
     */
    private String getBase64String(File file){
        //创建解码配置
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, so an 800x600 file becomes 200x150.
        options.inSampleSize = 4;
        //设置图片色彩模式
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap resizedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always re-encodes as JPEG at quality 50, whatever the source format.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bytes = baos.toByteArray();
        // Integer division logs whole kilobytes.
        Logger.d("压缩后大小"+bytes.length/1024);
        // NO_WRAP keeps the Base64 text on one line, as a data URI needs.
        return Base64.encodeToString(bytes,Base64.NO_WRAP);
    }



}
