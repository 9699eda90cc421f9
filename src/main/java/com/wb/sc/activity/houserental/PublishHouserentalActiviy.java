/*
 * Screen where the user fills in and publishes a house rental listing. On start it fills the
 * contact name and phone from the logged-in user, hides the company-proxy row unless the user may
 * use it, and fetches the user's houses, preselecting the first one. Pickers set the house,
 * renovation grade and viewing time. Pictures arrive as an EventUploadHouserentalPic, and the
 * first one is shown as the main picture. Create validates the form, uploads the pictures in one
 * batch, then posts the listing with the returned relative paths. On success it broadcasts
 * EventHouserentalList and closes.
 */
package com.wb.sc.activity.houserental;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HousesBean;
import com.wb.sc.entity.UploadFileBean;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.event.EventUploadHouserentalPic;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.MoneyTextWatcher;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class PublishHouserentalActiviy extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.iv_topImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_topRight)
    TextView btnTopRight;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.tv_relate)
    EditText tvRelate;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.iv_arrow_house)
    ImageView ivArrowHouse;
    @BindView(R.id.tv_renovation)
    TextView tvRenovation;
    @BindView(R.id.iv_renovation)
    ImageView ivRenovation;
    @BindView(R.id.tv_rent_money)
    EditText tvRentMoney;
    @BindView(R.id.tv_serviceDate)
    EditText tvServiceDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_charNumber)
    TextView tvCharNumber;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.btn_create)
    Button btnCreate;
    /**
     * Upper limit on characters in the description box. onTextChanged enforces it and shows it as
     * the denominator of the counter.
     */
    public static final int MAX_LENGTH = 200;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.ll_proxy)
    LinearLayout ll_proxy;

    /**
     * Renovation grades, shown by the picker in this order. The chosen string itself, not its
     * index, is sent as the "renovation" field.
     */
    private static final String[] RENOVATION = {"毛坯", "简单装修", "中等装修", "精装修", "豪华装修", "其他"};
    /**
     * Id of the chosen house, used as the path segment of the create request. It is set by
     * getHouses to the first house, or by the house picker, and stays null if the user has no
     * houses.
     */
    private String ParamHouse;

    private String ParamRent;
    /**
     * Set only by the renovation picker, so submission is blocked until the user picks a grade.
     */
    private String ParamRenovation;
    /**
     * The remaining Param fields are read from the views at the start of uploadImg. Edits made
     * after the upload starts are therefore not sent.
     */
    private String ParamOpenHomeTime;
    private String ParamContact;
    private String ParamContactNumber;
    private String ParamDescription;
    /**
     * Mirrors the switch state and is sent as a boolean. It stays false if the row is hidden,
     * because the switch can then never be toggled.
     */
    private boolean ParamCompanyProxy = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_publish;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("发布房源");
        tvTopTextTitle.setTextColor(getResources().getColor(R.color.textColor_activity_title));
        tvRelate.setText(UserManager.getUserBean().name);
        tvTel.setText(UserManager.getUserBean().mobile);
        etInput.setOnFocusChangeListener(this);
        etInput.addTextChangedListener(this);
        // The rent box gets its own watcher. The activity's own TextWatcher is registered only on
        // the description box, so onTextChanged always refers to etInput.
        tvRentMoney.addTextChangedListener(new MoneyTextWatcher(this.tvRentMoney));

        switchButton.setOnCheckedChangeListener(new SwitchButton.a() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ParamCompanyProxy = isChecked;
            }
        });

        // The switch row is shown only when the user manager reports company-proxy rental as
        // allowed for this user.
        ll_proxy.setVisibility(UserManager.getInstance().isCompanyProxyRental() ? View.VISIBLE : View.GONE);
        // Fetched on every init so a default house can be preselected before the user opens the
        // picker.
        getHouses();
    }

    @OnClick({R.id.ivLeft, R.id.btn_create, R.id.tv_house, R.id.iv_arrow_house, R.id.iv_date, R.id.iv_add, R.id.tv_edit, R.id.tv_renovation, R.id.iv_renovation})
    public void onViewClicked(View view) {
        // Runs before every case so pickers and dialogs never open behind the keyboard.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_create:
                // Create starts the picture upload. The listing itself is created only after the
                // upload succeeds, or directly when there are no pictures.
                uploadImg();
                break;
            case R.id.tv_house:
            case R.id.iv_arrow_house:
                showHouseSelect();
                break;
            case R.id.iv_date:
                showDatePicker();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, HouserentalSelectPicActivity.class));
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(this, HouserentalSelectPicActivity.class);
                // Passes the current picture paths so the selection screen can open with them
                // already chosen.
                intent.putStringArrayListExtra("paths", houserentalPic.getUploadFileUrls());
                startActivity(intent);
                break;

            case R.id.tv_renovation:
            case R.id.iv_renovation:
                showRenovation();
                break;
        }
    }

    @BindView(R.id.flMainPicContainer)
    FrameLayout flMainPicContainer;
    @BindView(R.id.ivMainPic)
    ImageView ivMainPic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the crop screen
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }


    /**
     * On success the cropped file replaces the first picture path, so the cropped image becomes
     * the main picture and the first file uploaded. The preview is refreshed from that file.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            String imagePath = getRealFilePath(this, Crop.getOutput(result));
            houserentalPic.getUploadFileUrls().remove(0);
            houserentalPic.getUploadFileUrls().add(0, imagePath);
            flMainPicContainer.setVisibility(View.VISIBLE);

            Picasso.with(this).load(new File(imagePath)).into(ivMainPic);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // crop failed
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Turns a Uri into a filesystem path. A null Uri gives null, a Uri with no scheme or a file
     * scheme gives its path, and a content Uri is queried for the media DATA column. Any other
     * scheme, an empty cursor or a missing column also gives null.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                // Only the first row is read; a content Uri for a single image yields at most one
                // row.
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Wraps an existing file path as a file Uri, or returns null when no file exists at that path.
     */
    public static Uri getMainImageUri(String imagePath) {
        File outputFile = new File(imagePath);
        if (outputFile.exists()) {
            return Uri.fromFile(outputFile);
        }
        return null;
    }

    /**
     * Latest picture selection. Its list order sets the upload order, and index 0 is the main
     * picture. It is null until the first event arrives.
     */
    EventUploadHouserentalPic houserentalPic;

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventUploadHouserentalPic) {
            houserentalPic = (EventUploadHouserentalPic) event;
            if (houserentalPic.getUploadFileUrls().size() > 0) {
                flMainPicContainer.setVisibility(View.VISIBLE);
                Picasso.with(this).load(new File(houserentalPic.getUploadFileUrls().get(0))).into(ivMainPic);
            } else {
                flMainPicContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Response of getHouses, kept so the picker can show the houses and map a selected index back
     * to a house id.
     */
    HousesBean housesBean;

    private void showHouseSelect() {
        // With no loaded houses the picker silently does not open, for example while getHouses is
        // still running or after it failed.
        if (housesBean != null && housesBean.items != null && housesBean.items.size() != 0) {
            ArrayList list = new ArrayList();
            for (HousesBean.Item item : housesBean.items) {
                // The picker lists each house's detailInfo, so picker index options1 lines up with
                // housesBean.items. Selecting index 2 takes both the label and the id from
                // items.get(2).
                list.add(item.detailInfo);
            }
            OptionsPickerView build = new OptionsPickerView.Builder(this
                    , new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvHouse.setText(housesBean.items.get(options1).detailInfo);
                    ParamHouse = housesBean.items.get(options1).id;
                }
            })
                    .setDividerColor(0xFFcccccc)
                    .setSelectOptions(0)
                    .setBackgroundId(0x66000000)
                    .build();

            build.setPicker(list);
            build.show();
        }
    }

    /**
     * Single-column picker over RENOVATION. Picking index 3 shows and stores RENOVATION[3], the
     * fourth grade.
     */
    private void showRenovation() {
        OptionsPickerView build = new OptionsPickerView.Builder(this
                , new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvRenovation.setText(RENOVATION[options1]);
                ParamRenovation = RENOVATION[options1];
            }
        })
                .setDividerColor(0xFFcccccc)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();

        build.setPicker(Arrays.asList(RENOVATION));
        build.show();
    }

    /**
     * Holds the date picked in the first dialog so the time dialog can add the hour and minute to
     * it.
     */
    Calendar startcal = null;

    /**
     * Two-step picker: the date dialog opens on today, and confirming it opens a time dialog.
     * Cancelling the time dialog leaves tvServiceDate unchanged, though startcal already holds the
     * new date.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);

        DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1 in the log only;
                        // Calendar.MONTH takes the zero-based value directly.
                        Logger.d(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // A fresh instance keeps the current seconds and milliseconds. These are
                        // dropped by the minute-level format below.
                        startcal = Calendar.getInstance();
                        startcal.set(Calendar.YEAR, year);
                        startcal.set(Calendar.MONTH, month);
                        startcal.set(Calendar.DATE, dayOfMonth);

                        TimePickerDialog picker = new TimePickerDialog(PublishHouserentalActiviy.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                startcal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                startcal.set(Calendar.MINUTE, minute);
                                // Picking 14:05 on the chosen day yields text in "yyyy/MM/dd
                                // HH:mm" form ending in "14:05". The same text is later sent as
                                // openHomeTime.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                                String timeEnd = formatter.format(new Date(startcal.getTimeInMillis()));
                                Logger.d(timeEnd);
                                tvServiceDate.setText(timeEnd);
                            }
                        }, 0, 0, false);

                        picker.show();
                    }
                }, year, month, date);

        datePicker.setCancelable(true);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.show();
    }

    private void getHouses() {
        showProgressDialog();
        // Houses are requested for the current user and community with type=2 fixed in the query.
        String userId = UserManager.getUserBean().id;
        String villageid = UserManager.getUserBean().communityId;
        HttpUtils.build(this).load(String.format("pr/api/v1/users/%s/houses?communityId=%s&type=2", userId, villageid))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On failure there is no message; the house field stays empty and
                        // submission stops at the house check.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // The raw body is parsed straight into HousesBean. The first house becomes
                        // the default selection, so a user with one house never needs the picker.
                        housesBean = new Gson().fromJson(response, HousesBean.class);
                        if (housesBean != null && housesBean.items != null && housesBean.items.size() > 0) {
                            tvHouse.setText(housesBean.items.get(0).detailInfo);
                            ParamHouse = housesBean.items.get(0).id;
                        }
                    }
                })
        ;
    }

    /**
     * Second step of submission. It keeps each uploaded file's relativePath in upload order and
     * sends them with the form fields as the create request body. An empty list creates a listing
     * with no pictures.
     */
    private void createHouserental(ArrayList<UploadFileBean> upfiles) {
        List paths = new ArrayList();
        for (UploadFileBean upfile : upfiles) {
            paths.add(upfile.relativePath);
        }
        showProgressDialog();
        Map params = new HashMap();
        params.put("renovation", ParamRenovation);
        params.put("rent", ParamRent);
        params.put("openHomeTime", ParamOpenHomeTime);
        params.put("contacts", ParamContact);
        params.put("contactNumber", ParamContactNumber);
        params.put("description", ParamDescription);
        // Added as a Boolean, not a string, so the request carries a boolean value for
        // companyProxy.
        params.put("companyProxy", ParamCompanyProxy);
        params.put("houseRentalImages", paths);
        HttpUtils.build(this).load(String.format("/pr/api/v1/houses/%s/houseRentals", ParamHouse))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("创建失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // Broadcast before finishing so a listing screen subscribed to
                        // EventHouserentalList can reload and show the new entry.
                        EventBus.getDefault().post(new EventHouserentalList());
                        finish();
                    }
                }, params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If typing or pasting pushes the text past MAX_LENGTH, it is cut to the first 200
        // characters and the cursor moves to the end. Pasting 205 characters runs setText, which
        // calls this method again with 200 characters. That call skips the cut and writes
        // "200/200", and the outer call then writes the same counter.
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            etInput.setSelection(etInput.getText().toString().length());
        }
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The placeholder overlay is hidden while the description box has focus and shown again
        // when it loses focus, even if text has been typed.
        llPlaceholder.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
    }

    //==============================================================
    //上传图片
    //==============================================================
    public void uploadImg() {
        // Name, phone and rent are taken as typed, while description and viewing time are trimmed.
        // A time made only of spaces therefore fails the empty check.
        ParamContact = tvRelate.getText().toString();
        ParamContactNumber = tvTel.getText().toString();
        ParamDescription = etInput.getText().toString().trim();
        ParamOpenHomeTime = tvServiceDate.getText().toString().trim();
        ParamRent = tvRentMoney.getText().toString();
        // Checks run in a fixed order, and only the first failure is toasted. House, rent,
        // renovation, viewing time, contact name and contact number must all be non-empty.
        if (TextUtils.isEmpty(ParamHouse)) {
            ToastUtils.showShort("请选择您的房屋");
            return;
        }
        if (TextUtils.isEmpty(ParamRent)) {
            ToastUtils.showShort("请输入出租的价格");
            return;
        }
        if (TextUtils.isEmpty(ParamRenovation)) {
            ToastUtils.showShort("请选择装修类型");
            return;
        }
        if (TextUtils.isEmpty(ParamOpenHomeTime)) {
            ToastUtils.showShort("请选择或输入看房时间");
            return;
        }
        if (TextUtils.isEmpty(ParamContact)) {
            ToastUtils.showShort("请输入联系人名称");
            return;
        }
        if (TextUtils.isEmpty(ParamContactNumber)) {
            ToastUtils.showShort("请输入联系人号码");
            return;
        }
        // Pictures are optional; without any selection the upload step is skipped and the listing
        // is created at once.
        if (houserentalPic == null || houserentalPic.getUploadFileUrls().size() == 0) {
            createHouserental(new ArrayList<UploadFileBean>());
            return;
        }

        showProgressDialog();
        // A LinkedHashMap keeps the insertion order, so part upfile1 is always the main picture at
        // index 0, upfile2 the next, and so on. Three paths give parts upfile1, upfile2 and
        // upfile3.
        HashMap<String, File> fileParams = new LinkedHashMap<>();
        for (int i = 0; i < houserentalPic.getUploadFileUrls().size(); i++) {
            File file = new File(houserentalPic.getUploadFileUrls().get(i));
            fileParams.put("upfile" + (i + 1), file);
        }
        // The batch upload goes to an absolute service URL, unlike the relative paths used for the
        // house and create requests.
        HttpUtils.build(this).load(ServiceUrlManager.getServiceAbsUrl("/api/v1/batchFiles"))
                .upload(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("图片上传失败：");
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed here and shown again by createHouserental, so
                        // the user sees it briefly close between the two requests.
                        dismissProgressDialog();
                        Logger.d("图片上传结果" + response);
                        // The body is expected to be a JSON array of UploadFileBean, one per
                        // uploaded file. A null or empty result is treated as failure, and no
                        // listing is created.
                        ArrayList<UploadFileBean> upFliels = new Gson().fromJson(
                                response, new TypeToken<ArrayList<UploadFileBean>>() {
                                }.getType());
                        if (upFliels == null || upFliels.size() == 0) {
                            ToastUtils.showShort("创建失败");
                            return;
                        }

                        createHouserental(upFliels);
                    }

                }, fileParams);


    }

}
