/*
 * Lets the user assemble a set of house pictures and hand the paths back over EventBus. Paths
 * start from the "paths" intent extra, and more come from the gallery picker or the camera
 * activity. mPicList holds every path; its first entry is the cover shown in ivMain and recorded
 * in urlCover, and the remaining entries fill the grid adapter. Every change to the list is
 * followed by renderImage, which works out the cover and grid again from mPicList.
 */
package com.wb.sc.activity.houserental;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.Status;
import com.wb.sc.event.EventUploadHouserentalPic;
import com.wb.sc.util.AlumbPicassoImageLoader;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.imagepicker.ImagePicker;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouserentalSelectPicActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.iv_main_delete)
    ImageView ivMainDelete;
    @BindView(R.id.rl_main_pic)
    RelativeLayout rlMainPic;


    /**
     * Empty means no cover is chosen yet, and renderImage then takes mPicList index 0 as the
     * cover.
     */
    private String urlCover = "";
    /**
     * Index 0 is the cover; grid position p corresponds to list index p + 1.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private HouserentalPicGridAdapter picGridAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_edit_pic;
    }

    @Override
    protected void init() {
        // A missing extra leaves the list empty, and the screen starts on the default house image.
        ArrayList<String> imagePaths = this.getIntent().getStringArrayListExtra("paths");
        if (imagePaths != null) {
            mPicList.addAll(imagePaths);
        }

        ivLeft.setImageResource(R.drawable.back_new);
        btnTopRight.setVisibility(View.VISIBLE);
        tvTopTextTitle.setText("编辑房屋图片");
        picGridAdapter = new HouserentalPicGridAdapter(this);
        gridView.setAdapter(picGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only a tap on the grid's last child starts adding. The dialog opens while the
                // list does not hold exactly nine paths.
                if (position == parent.getChildCount() - 1) {
                    //添加图片
                    if (mPicList.size() != 9) {
                        showSelectDialog();
                    }
                }
            }
        });
        picGridAdapter.setDeletClickListener(new HouserentalPicGridAdapter.OnDeletClickListener() {
            @Override
            public void delete(int position) {
                // The grid skips the cover, so grid position 0 removes mPicList index 1.
                mPicList.remove(position + 1);
                renderImage();
            }
        });
        renderImage();
    }

    @OnClick({R.id.ivLeft, R.id.btn_create, R.id.iv_main_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_create:
                updatePic();
                break;
            case R.id.iv_main_delete:
                // With [a, b, c], this removes a and clears urlCover. renderImage then makes b the
                // cover and shows [c] in the grid.
                if (!TextUtils.isEmpty(urlCover)) {
                    mPicList.remove(0);
                    urlCover = "";
                }
                renderImage();
                break;
            default:
                break;
        }
    }

    private void showSelectDialog() {
        // Button index 0 is the gallery and 1 is the camera, as handled in onOtherButtonClick.
        ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            // ImagePicker is a shared instance, so these settings apply to the ImageGridActivity
            // started just below. With four paths already listed, the limit becomes five.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new AlumbPicassoImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(false);  //不显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪
            imagePicker.setSaveRectangle(true); //是否按矩形区域保存
            // The gallery limit is what remains of nine after the pictures already in the list.
            imagePicker.setSelectLimit(9 - mPicList.size());    //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
            imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
            imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

            Intent intent = new Intent(HouserentalSelectPicActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, RequestCode.IMAGE_PICKER);
        } else if (index == 1) {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, RequestCode.REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.REQUEST_CODE_CAMERA) {
            // The camera activity returns the file path in the "imgPath" extra, and it is appended
            // only on Status.OK.
            if (resultCode == Status.OK.value) {
                Logger.d("文件路径：" + data.getStringExtra("imgPath").toString());
                String tempPath = data.getStringExtra("imgPath").toString();
                mPicList.add(tempPath);
                renderImage();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == RequestCode.IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem imageItem : images) {
                    mPicList.add(imageItem.path);
                }
                renderImage();
            }
        }
    }


    private void renderImage() {
        // For an empty list, the grid is cleared, the cover container is hidden and the default
        // drawable is loaded into ivMain.
        if (mPicList == null || mPicList.size() == 0) {
            picGridAdapter.clear();
            rlMainPic.setVisibility(View.GONE);
            Picasso.with(this).load(R.drawable.default_house).into(ivMain);
        } else {
            // The cover is set only while urlCover is empty, so adding pictures later keeps the
            // existing cover.
            if (TextUtils.isEmpty(urlCover)) {
                urlCover = mPicList.get(0);
                Picasso.with(this).load(new File(urlCover)).into(ivMain);
                rlMainPic.setVisibility(View.VISIBLE);
            }
            if (mPicList.size() > 1) {
                // subList is only a view of mPicList, so it is copied into a new ArrayList before
                // the adapter gets it.
                List<String> newList = mPicList.subList(1, mPicList.size());
                ArrayList<String> tempList = new ArrayList<>(newList);
                picGridAdapter.clearAddAll(tempList);
            } else {
                picGridAdapter.clear();
            }
        }
    }


    private void updatePic() {
        // The event carries mPicList itself, cover first, and the screen closes right after
        // posting.
        EventUploadHouserentalPic event = new EventUploadHouserentalPic(this.mPicList);
        EventBus.getDefault().post(event);
        finish();
    }
}
