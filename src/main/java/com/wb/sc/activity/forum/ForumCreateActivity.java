/*
 * Screen for writing a forum post made of text, an optional tag, an anonymous flag and either
 * compressed pictures or one video shown by its cover frame. Picks come back through
 * onActivityResult: pictures are compressed and appended to mPicList, while a chosen or recorded
 * video replaces the list with a single JPEG cover and sets currentMediaType to 2. Sending runs
 * uploadImg, which uploads the files in mPicList and then either calls createForum directly or
 * first uploads the video with uploadVideo and calls createForum from its callback. mPicList,
 * videoPath, currentMediaType and isFromCamera are shared by all these paths and must agree with
 * what the grid shows.
 */
package com.wb.sc.activity.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.baoyz.actionsheet.ActionSheet;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.TagBean;
import com.wb.sc.entity.UploadFileBean;
import com.wb.sc.event.EventForumPostEnable;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.recorder.util.Common;
import com.wb.sc.util.AlumbPicassoImageLoader;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.UploadFileCall;
import com.wb.sc.util.UploadFileUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.MyGridView;
import com.wb.sc.widget.dialog.NormalDialog;
import com.wb.sc.widget.imagepicker.ImagePicker;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的论坛-创建发帖页面
 */
public class ForumCreateActivity extends BaseActivity implements TextWatcher, ActionSheet.ActionSheetListener {
    /**
     * Request code for the local-video screen started through UploadFileUtils.startCropVideo;
     * onActivityResult matches it to read the chosen or cropped video path.
     */
    private static final int REQUEST_CROP = 2002;//裁剪
    /**
     * Grid adapter whose content is rebuilt from mPicList by clearAddAll each time the list
     * changes, so the two must be changed together.
     */
    private ForumPicGridAdapter picGridAdapter;
    /**
     * Local paths of the picked, compressed pictures, or a single cover JPEG after a video is
     * picked; uploadImg uploads these and passes index 0 to uploadVideo as the cover.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//图片组

    /**
     * Views looked up by ButterKnife from the ids in activity_forum_create.
     */
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ivHidden)
    ImageView ivHidden;
    @BindView(R.id.ll_publish_way)
    LinearLayout llPublishWay;
    @BindView(R.id.chapterTitle)
    View chapterTitle;

    /**
     * Highest number of characters kept in etInput; onTextChanged cuts longer text and shows the
     * count against this limit.
     */
    public static final int MAX_LENGTH = 1000;

    /**
     * Read from etInput when send is pressed and then sent by createForum.
     */
    private String ParamContent;  //帖子内容
    /**
     * Id of the selected tag, or null when none is selected; set and cleared by the tag adapter's
     * select callbacks.
     */
    private String ParamTagId; //标签id
    /**
     * Flipped by the publish-way row and sent as the anonymous field.
     */
    private boolean ParamAnonymous = false; //是否匿名
    /**
     * Server relative paths returned by the batch upload, sent as imagePaths; stays empty for
     * text-only posts.
     */
    private List<String> ParamImagePaths = new ArrayList<>(); //图片

    /**
     * Parsed reply of the tags request; stays null until getTags succeeds, and initAddLableTitle
     * reads its items.
     */
    private TagBean tagBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_create;
    }

    /**
     * Effect folder paths handed to the video crop and record screens; slot 0 is null and the rest
     * are entries of the filter folder, or the array stays null when that folder is empty or
     * missing.
     */
    private String[] mEffDirs;
    /**
     * Decides the mediaType sent by createForum and whether uploadImg goes on to uploadVideo.
     */
    private int currentMediaType = 1;//媒体类型标志  1图片  2视频
    /**
     * Id returned by the video upload; createForum sends it only when currentMediaType is 2.
     */
    private String videoId = null;//视频id

    /**
     * Registers the text watcher, builds the empty grid, starts the tag request, then fills
     * mEffDirs from what is already on disk before starting the background asset copy.
     */
    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setText("发送");
        btnTopRight.setTextColor(Color.parseColor("#6EC2C7"));
        tvTopTextTitle.setText("我的论坛");
        etInput.addTextChangedListener(this);
        initPicSelectGridView();
        getTags();
        initAssetPath();
        copyAssets();//启动线程异步拷贝资源
    }

    /**
     * Handles back, send and the anonymous row; send is guarded by isFastDoubleClick so a quick
     * second tap does not start a second upload.
     */
    @OnClick({R.id.ivLeft, R.id.btnTopRight, R.id.ll_publish_way, R.id.tvTopTextTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                if (!isFastDoubleClick()) uploadImg();
                break;
            case R.id.ll_publish_way:
                //是否匿名按钮
                ivHidden.setImageResource(ParamAnonymous ? R.drawable.toggle_unselect : R.drawable.toggle_select);
                // The icon is chosen from the old value before the flip: when ParamAnonymous is
                // false the selected toggle is shown and the flag becomes true.
                ParamAnonymous = !ParamAnonymous; //切换
                break;
        }
    }

    //初始化添加标签控件
    private void initAddLableTitle() {
        // Called only from the tags response, after tagBean is set; builds one label view per tag
        // item from item_forum_label.
        if (chapterTitle != null) {
            TextView title = (TextView) chapterTitle.findViewById(R.id.tv_title);
            title.setText("添加标签");
            tagFlowLayout.setAdapter(new TagAdapter<TagBean.Items>(tagBean.getItems()) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean.Items o) {
                    TextView tv = (TextView) LayoutInflater.from(ForumCreateActivity.this).inflate(R.layout.item_forum_label,
                            tagFlowLayout, false);
                    tv.setText(o.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    // Each selection turns its label white and overwrites ParamTagId with that
                    // item's id.
                    super.onSelected(position, view);
                    ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
                    ParamTagId = tagBean.getItems().get(position).getId();
                }

                @Override
                public void unSelected(int position, View view) {
                    // Any unselect turns the label grey and clears ParamTagId, so a post sent
                    // afterwards carries a null tagId.
                    super.unSelected(position, view);
                    ((TextView) view).setTextColor(Color.parseColor("#999999"));
                    ParamTagId = null;
                }
            });
        }
    }

    //初始化图片和视频选择
    private void initPicSelectGridView() {
        // Wires the grid: a tap on the last cell opens the picker sheet, the delete callback keeps
        // mPicList and the adapter in step, and the grid is drawn once with the empty list.
        picGridAdapter = new ForumPicGridAdapter(ForumCreateActivity.this);
        gridView.setAdapter(picGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last visible child opens the sheet, guarded against fast
                // repeat taps; with exactly one item in video mode, the cover, the sheet is not
                // shown, so nothing can be added next to a video.
                if (position == parent.getChildCount() - 1) {
                    if (FastClickUtil.isNotFastClick()) {
                        if (mPicList.size() != 1 || currentMediaType != 2)
                            showSelectDialog();
                    }
                }
            }
        });
        picGridAdapter.setDeletClickListener(new ForumPicGridAdapter.OnDeletClickListener() {
            @Override
            public void delete(int position) {
                // Deleting rebuilds the whole grid from mPicList, so the list and the adapter stay
                // in step. What is left is pictures or nothing: a text post sent after deleting a
                // video's cover had gone out as a video without one. videoPath is left as it is.
                mPicList.remove(position);
                currentMediaType = 1;
                picGridAdapter.setVideoImage(false);
                picGridAdapter.clearAddAll(mPicList);
                //判断是否是从录制视频界面录制的视频，若是则删掉
                if (isFromCamera && !TextUtils.isEmpty(videoPath)) {
                    // For a cropped or recorded video, the media-store row matching videoPath is
                    // removed and a scan request for the file is broadcast on a new thread,
                    // keeping the content-resolver call off the main thread; isFromCamera is reset
                    // in finally so this runs once per video.
                    try {
                        File f = new File(videoPath);
                        if (f.exists() && f.isFile()) {
                            //将更新的内容通知给系统
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //删除多媒体数据库中的视频数据
                                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Video.Media.DATA + "=?", new String[]{videoPath});
                                    //更新媒体库
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(f);
                                    intent.setData(uri);
                                    sendBroadcast(intent);
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        isFromCamera = false;
                    }
                }
            }
        });
        // First draw of the grid in picture mode with the still empty list.
        picGridAdapter.setVideoImage(false);
        picGridAdapter.clearAddAll(mPicList);
    }

    /**
     * 底部选择弹窗
     */
    private void showSelectDialog() {
        // Buttons are numbered in onOtherButtonClick in the order given here: 0 album, 1 camera, 2
        // local video, 3 record.
        ActionSheet.createBuilder(this,
                getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相册", "拍照", "本地视频", "视频拍摄")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Configures the shared ImagePicker singleton before opening the grid, since its settings
        // persist between uses; up to 9 pictures, and cropping applies only when one picture is
        // picked.
        if (index == 0) {//相册选择
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new AlumbPicassoImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(false);  //不显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);  //是否按矩形区域保存
            imagePicker.setSelectLimit(9);    //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, RequestCode.IMAGE_PICKER);
        } else if (index == 1) { //拍照
            Intent intentCamera = new Intent(ForumCreateActivity.this, CameraActivity.class);
            startActivityForResult(intentCamera, RequestCode.REQUEST_CODE_CAMERA);
        } else if (index == 2) { //选择视频
            // Cleared before leaving for the video screen; the result branches set it again when
            // the new video should be cleaned from the media store.
            isFromCamera = false;
            UploadFileUtils.startCropVideo(this, REQUEST_CROP, mEffDirs);
        } else if (index == 3) { //录制视频
            isFromCamera = false;
            // 294 is the request code the recording branch of onActivityResult matches.
            UploadFileUtils.startRecord(this, 294, mEffDirs);
        }
    }

    /**
     * Each branch turns a picker result into mPicList and media state: picture results reset
     * videoPath and the type to 1 and append compressed files, while video results check the file,
     * save its first frame as a JPEG cover and make that the only list entry with type 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.REQUEST_CODE_CAMERA) {//拍照
            // data is read without a null check here, so the camera screen must return an imgPath
            // extra with an OK status.
            if (resultCode == com.wb.sc.entity.Status.OK.value) {
                //不管之前选没选，都需初始化路径
                videoPath = null;
                currentMediaType = 1;
                picGridAdapter.setVideoImage(false);
                Logger.d("文件路径：" + data.getStringExtra("imgPath").toString());
                String imgPath = data.getStringExtra("imgPath").toString();
                ArrayList<File> files = new ArrayList<>();
                files.add(new File(imgPath));//添加拍照的图片
                // Compression runs asynchronously; mPicList changes only in its onSuccess.
                compress(files);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片
            if (data != null && requestCode == RequestCode.IMAGE_PICKER) {
                //不管之前选没选，都需初始化路径
                videoPath = null;
                currentMediaType = 1;
                picGridAdapter.setVideoImage(false);
                // Selected items arrive as a serialized list; each path is compressed and appended
                // to what was picked before.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<File> list = new ArrayList<>();
                for (ImageItem image : images) {
                    list.add(new File(image.path)); //添加图片
                }
                compress(list);
            }
        } else if (requestCode == 293 && data != null) {//选择本地视频
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 19) {
                    //4.4及以上系统使用这个方法处理图片
                    videoPath = handlerImageOnKitKat(data);
                } else {
                    videoPath = handlerImageBeforeKitKat(data);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            File f = new File(videoPath);
            // Size in whole megabytes by integer division: a file of 10.9 MB gives 10 and passes,
            // one of 11 MB gives 11 and is rejected.
            long filesize = f.length() / (1024 * 1024);
            if (filesize > 10) {
                ToastUtils.showShort("视频大小不能超过5M");
            } else {
                // The first frame becomes the cover and the duration metadata, in milliseconds, is
                // checked: 31000 passes, 31001 is rejected with a toast.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(f.getAbsolutePath());
                Bitmap bitmap = retriever.getFrameAtTime();
                int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (duration > 31000) {
                    // 只能上传30秒视频
                    ToastUtils.showShort("视频超过30秒，请选择其他较短视频");
                } else if (bitmap != null) {
                    try {
                        // The cover is written at JPEG quality 100 into the chosepo folder of the
                        // external cache, named by the current time in milliseconds.
                        File pa = new File(getExternalCacheDir().getPath() + File.separator + "chosepo");
                        if (!pa.exists()) {
                            pa.mkdirs();
                        }
                        final File pic = new File(pa, System.currentTimeMillis() + ".jpg");
                        pic.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(pic);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // The cover replaces any pictures, so after a video branch mPicList holds
                        // exactly one path.
                        mPicList.clear();
                        mPicList.add(pic.getAbsolutePath());
                        // onActivityResult already runs on the main thread, so runOnUiThread runs
                        // this at once; the type switches to 2 together with the grid.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                picGridAdapter.setVideoImage(true);
                                picGridAdapter.clearAddAll(mPicList);
                                currentMediaType = 2;
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == REQUEST_CROP) {//上传视频
            if (resultCode == RESULT_OK && data != null) {
                // For result type 4001 an empty crop_path falls back to file_path and leaves
                // isFromCamera false, while a crop path marks the file for media-store cleanup;
                // any other result type keeps the videoPath already held.
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 4001) {
                    //1.点击裁剪按钮，裁剪成功后，返回裁剪后的路径
                    String cropPath = data.getStringExtra("crop_path");
                    if (TextUtils.isEmpty(cropPath)) {
                        videoPath = data.getStringExtra("file_path");
                    } else {
                        videoPath = data.getStringExtra("crop_path");
                        isFromCamera = true;
                    }
                }
                // Same cover steps as the local-video branch, without the size and duration
                // checks.
                if (!TextUtils.isEmpty(videoPath)) {
                    File f = new File(videoPath);
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(f.getAbsolutePath());
                    Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null) {
                        try {
                            File pa = new File(getExternalCacheDir().getPath() + File.separator + "chosepo");
                            if (!pa.exists()) {
                                pa.mkdirs();
                            }
                            final File pic = new File(pa, System.currentTimeMillis() + ".jpg");
                            pic.createNewFile();
                            FileOutputStream fileOutputStream = new FileOutputStream(pic);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            mPicList.clear();
                            mPicList.add(pic.getAbsolutePath());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picGridAdapter.setVideoImage(true);
                                    picGridAdapter.clearAddAll(mPicList);
                                    currentMediaType = 2;
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 294) {//录制视频
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 4001 takes crop_path and 4002 takes output_path; any other type returns without
                // change.
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 4001) {//点击裁剪按钮，裁剪成功后，返回裁剪后的路径
                    videoPath = data.getStringExtra("crop_path");
                } else if (resultType == 4002) {//点击拍摄按钮，录制成功或失败，返回录制的视频路径
                    videoPath = data.getStringExtra("output_path");
                } else {
                    return;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(new File(videoPath).getAbsolutePath());
            Bitmap bitmap = retriever.getFrameAtTime();
            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Over the limit the path is cleared so uploadImg will not send this video; within it
            // the cover replaces mPicList.
            if (duration > 31000) {
                // 只能上传30秒视频
                ToastUtils.showShort("视频超过30秒，请选择其他较短视频");
                videoPath = null;
            } else if (bitmap != null) {
                try {
                    File pa = new File(getExternalCacheDir().getPath() + File.separator + "chosepo");
                    if (!pa.exists()) {
                        pa.mkdirs();
                    }
                    final File pic = new File(pa, System.currentTimeMillis() + ".jpg");
                    pic.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(pic);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    mPicList.clear();
                    mPicList.add(pic.getAbsolutePath());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picGridAdapter.setVideoImage(true);
                            picGridAdapter.clearAddAll(mPicList);
                            currentMediaType = 2;
                            // A recorded video that yielded a cover is marked here so its
                            // media-store row is removed after upload or when the cover is
                            // deleted.
                            isFromCamera = true;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //上传视频
    private void uploadVideo(String imagePath, String videoPath) {
        // Uploads cover and video together; the callback stores videoId, shows a failure on an
        // empty id, and otherwise does the media-store cleanup and then posts createForum to the
        // main thread.
        UploadFileUtils.uploadVideoFile(imagePath, videoPath, "1", new UploadFileCall() {
            @Override
            public void call(String upLoadId, String upLoadPath) {
                Logger.d("upfile success:" + upLoadId + ";" + upLoadId);
                videoId = upLoadId;
                // An empty id marks a failed upload: the progress dialog is closed and no post is
                // created.
                if (TextUtils.isEmpty(upLoadId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.showShort("上传失败");
                        }
                    });
                } else {
                    //判断是否是从录制视频界面录制的视频，若是则删掉
                    if (isFromCamera) {
                        // Uses the videoPath parameter, which uploadImg passes from the field, and
                        // resets isFromCamera in finally.
                        try {
                            File f = new File(videoPath);
                            if (f.exists() && f.isFile()) {
                                //将更新的内容通知给系统
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //删除多媒体数据库中的视频数据
                                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                MediaStore.Video.Media.DATA + "=?", new String[]{videoPath});
                                        //更新媒体库
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(f);
                                        intent.setData(uri);
                                        sendBroadcast(intent);
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            isFromCamera = false;
                        }
                    }
                    // createForum works with views and dialogs, so it is posted to the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createForum();
                        }
                    });
                }
            }
        });
    }

    /**
     * 4.4以下系统使用这个方法处理
     */
    private String handlerImageBeforeKitKat(Intent data) {
        // On older systems the picked URI is used as a file path directly.
        Uri uri = data.getData();
        String imagePath = uri.getPath();
        return imagePath;
    }

    /***
     * 4.4及以上系统使用这个方法处理
     */
    @SuppressLint("NewApi")
    private String handlerImageOnKitKat(Intent data) {
        // Resolves a picked URI to a file path; returns null for document authorities and schemes
        // not handled here.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id is split on the colon and the part after it is used as the row
                // id: image:42 gives the selection _id=42.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as a long and appended to the public downloads
                // URI; an id that is not a number throws NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //若不是document类型的uri，则用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * 通过uri和selection获取真实的图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        // Reads the DATA column of the first matching row; returns null when the query yields no
        // cursor or no rows, and closes any cursor it got.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 图片压缩
     */
    private void compress(final List<File> files) {
        // Luban compresses all files as one batch; setMaxSize(800) and CUSTOM_GEAR set its target.
        Luban.compress(this, files)
                .setMaxSize(800)
                .putGear(Luban.CUSTOM_GEAR)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<File> data) {
                        //压缩成功后调用，返回压缩后的图片文件
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                        // If the compressor returns fewer files than it was given, the whole batch
                        // is dropped and earlier picks are kept. Otherwise the new files are appended
                        // to what was already picked.
                        if (files.size() != data.size()) {
                            ToastUtils.showShort("图片压缩失败");
                            // mPicList is left as it was, so the grid still matches it.
                        } else {
                            // Appending keeps earlier picks, so repeated album or camera picks add
                            // up in the grid.
                            for (File mfile : data) {
                                mPicList.add(mfile.getAbsolutePath());
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picGridAdapter.setVideoImage(false);
                                    picGridAdapter.clearAddAll(mPicList);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        dismissProgressDialog();
                        ToastUtils.showShort("图片压缩失败");
                    }
                });
    }

    /**
     * 获取标签
     */
    private void getTags() {
        // Fetches the tag list; only a successful reply fills tagBean and builds the tag layout,
        // so tags stay absent if the request fails.
        HttpUtils.build(this).load("/pr/api/v1/forum/tags").get(new CustomCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                e.printStackTrace();

                //加载失败
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);

                //加载成功
                dismissProgressDialog();
                tagBean = new Gson().fromJson(response, TagBean.class);
                initAddLableTitle();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImg() {
        // Three outcomes: nothing when both text and pictures are empty, createForum directly for
        // text only, otherwise the files are uploaded first.
        ParamContent = etInput.getText().toString(); //帖子内容
        if (TextUtils.isEmpty(ParamContent) && (mPicList == null || mPicList.size() == 0)) return;
        if (mPicList == null || mPicList.size() == 0) {
            createForum();
            return;
        }
        showProgressDialog();
        HashMap<String, File> facept = new LinkedHashMap<>(); //图片集合
        for (int i = 0; i < mPicList.size(); i++) {
            File file = new File(mPicList.get(i));
            // Keys are numbered by list position and missing files are skipped without
            // renumbering: with three paths where the second file is gone, the map holds upfile1
            // and upfile3, kept in that order by LinkedHashMap.
            if (file.exists()) facept.put("upfile" + (i + 1), file);
        }
        String url = ServiceUrlManager.getServiceAbsUrl("/api/v1/batchFiles") + "?width=%d&height=%d";
        // Fills both size placeholders with 300, giving a query of width=300&height=300.
        String formater = String.format(url, Integer.valueOf(300), Integer.valueOf(300));

        HttpUtils.build(this).load(formater).upload(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("图片上传失败：");
                e.printStackTrace();
                dismissProgressDialog();
                ToastUtils.showShort("上传失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("图片上传结果" + response);
                ArrayList<UploadFileBean> mData = new Gson().fromJson(response, new TypeToken<ArrayList<UploadFileBean>>() {
                }.getType());
                if (mData != null && mData.size() != 0) {
                    // Cleared first: a retry after a later failure had sent the earlier paths too.
                    ParamImagePaths.clear();
                    for (UploadFileBean m : mData) {
                        ParamImagePaths.add(m.relativePath);
                    }
                    // Pictures alone go straight to createForum; a video cover with a set path
                    // continues to uploadVideo; a type that does not match videoPath ends with a
                    // failure toast.
                    if (currentMediaType == 1 && TextUtils.isEmpty(videoPath))
                        createForum();
                    else if (currentMediaType == 2 && !TextUtils.isEmpty(videoPath)) {
                        uploadVideo(mPicList.get(0), videoPath);
                    } else {
                        ToastUtils.showShort("上传失败，请重试");
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtils.showShort("上传失败，请重试");
                    dismissProgressDialog();
                }
            }
        }, facept);
    }

    /**
     * 创建帖子
     */
    private void createForum() {
        // Builds the request body from the fields set in uploadImg, the tag callbacks and the
        // anonymous toggle.
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("content", ParamContent);
        mParam.put("tagId", ParamTagId);
        mParam.put("anonymous", ParamAnonymous);
        mParam.put("imagePaths", ParamImagePaths);
        mParam.put("mediaType", String.valueOf(currentMediaType));//媒体类型标志，1：图片，2: 视频
        if (currentMediaType == 2)
            mParam.put("videoId", videoId);

        // Posts to the community of the logged-in user held by UserManager.
        String url = String.format("/pr/api/v1/communities/%s/posts", UserManager.getUserBean().communityId);
        HttpUtils.build(this).load(url).postString(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                e.printStackTrace();
                //加载失败
                dismissProgressDialog();
                ToastUtils.showShort("创建失败");
                // After the base callback, a post-disabled error key shows the server message in a
                // dialog that blocks the screen.
                if (!TextUtils.isEmpty(errorKey)) {
                    if (errorKey.equals("smartCommunity.errorCode.forum.post.disabled")) {
                        showDiablePostDialog(errorMessage);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                //创建成功
                dismissProgressDialog();
                // Listeners for EventForumRefresh are told to reload before this screen closes.
                EventBus.getDefault().post(new EventForumRefresh());
                finish();
            }
        }, mParam);
    }

    /**
     * 禁言弹框
     *
     * @param message
     */
    private void showDiablePostDialog(String message) {
        // Dialog that cannot be dismissed by touch or back and has only a confirm button; confirm
        // posts EventForumPostEnable(false) and closes the screen.
        NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("提示");
        dialog.setContentMsg(message);
        dialog.hideCancelButton();
        dialog.setClickListener(new NormalDialog.DialogClickListener() {
            @Override
            public void enterListener() {
                EventBus.getDefault().post(new EventForumPostEnable(false));
                finish();
            }

            @Override
            public void cancelListener() {
            }
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text beyond MAX_LENGTH is cut off and the cursor is moved to the end. setText fires
        // this method again, but the second pass stays within the limit and only updates the
        // counter. The activity is registered as a watcher on etInput in init.
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            // Example: a paste that brings the text to 1005 characters keeps the first 1000 and
            // shows 1000/1000.
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            etInput.setSelection(etInput.getText().toString().length());
        }
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Local path of the chosen or recorded video; uploadImg expects it null in picture mode and
     * set when currentMediaType is 2.
     */
    private String videoPath = null;//视频路径
    //标志是否是从录制视频界面录制的视频,若是则删掉
    private boolean isFromCamera = false;


    /**
     * 初始化assets目录
     */
    private void initAssetPath() {
        // Lists the filter folder under the app cache directory and leaves mEffDirs null when it
        // is missing or empty.
        String sdDir = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "AliyunDemo"
                + File.separator;

        File fontDir = new File(new File(sdDir), "filter");

        String[] files = fontDir.list();
        if (files == null || files.length == 0) {
            return;
        }
        // One slot more than there are entries: with three entries the array is null followed by
        // the three full paths.
        mEffDirs = new String[files.length + 1];
        mEffDirs[0] = null;
        for (int i = 0; i < files.length; i++) {
            mEffDirs[i + 1] = fontDir.getPath() + "/" + files[i];
        }
    }

    /**
     * 复制assets目录下资源到指定目录
     */
    private void copyAssets() {
        // Runs Common.copyAll on the shared thread pool, off the main thread, and does nothing on
        // completion; mEffDirs was filled before this starts, so it lists only what was present at
        // that moment.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                Common.copyAll(ForumCreateActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
