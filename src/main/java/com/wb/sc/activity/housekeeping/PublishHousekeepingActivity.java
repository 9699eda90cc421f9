/*
 * Lets a resident request a housekeeping service. It loads the user's houses, then loads the
 * service types offered in the chosen house's community, and collects a date and time, contact
 * details and a description of up to 200 characters before posting the request. Choosing a house
 * sets ParamHouse and ParamCommunityId and triggers the type request; this happens automatically
 * when the user owns exactly one house. Choosing a type fills ParamServiceType and ParamPrice.
 * These fields, together with the widgets' text, are the shared state that createHousekeeping
 * checks and sends. A successful post broadcasts EventHousekeepingUnFinished on the default
 * EventBus and closes the screen.
 */
package com.wb.sc.activity.housekeeping;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HousekeepingTypeBean;
import com.wb.sc.entity.HousesBean;
import com.wb.sc.event.EventHousekeepingUnFinished;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请家政服务界面
 */

public class PublishHousekeepingActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Upper limit on the description length, enforced in onTextChanged and shown as the counter's
     * denominator.
     */
    public static final int MAX_LENGTH = 200;

    /**
     * Values gathered for the create request. Each is null until its selection is made, and the
     * service type and price are reset to null whenever another house is picked.
     */
    private String ParamHouse;
    private String ParamServiceType;
    private String ParamPrice;
    private String ParamServiceDate;
    private String ParamContact;
    private String ParamContactNumber;
    private String ParamDescription;
    private String ParamCommunityId;

    /**
     * Date and time chosen in the pickers; only its formatted text in tvServiceDate is submitted,
     * not this object.
     */
    Calendar startcal = null;
    HousesBean housesBean;
    /**
     * Latest service-type response for the selected community; initHouseTypeOptions strips the
     * items that lack a price or company id.
     */
    HousekeepingTypeBean housekeepingTypeBean;
    /**
     * Display names of the usable service types, in the same order as the remaining items; null
     * means no types are loaded for the current house.
     */
    ArrayList<String> houseTypeOptions;

    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_relate)
    EditText tvRelate;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_housekeeping_publish;
    }


    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("请求家政服务");
        tvTopTextTitle.setTextColor(getResources().getColor(R.color.textColor_activity_title));
        // Contact name and phone are prefilled from the logged-in user and stay editable;
        // createHousekeeping reads them back from the fields.
        tvRelate.setText(UserManager.getUserBean().name);
        tvTel.setText(UserManager.getUserBean().mobile);
        etInput.setOnFocusChangeListener(this);
        etInput.addTextChangedListener(this);
        // Starts the house request; the type request can follow only once a house is known.
        getHouses();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The placeholder overlay is hidden while the description field has focus and shown again
        // when focus leaves, whatever the field contains.
        if (hasFocus) {
            llPlaceholder.setVisibility(View.INVISIBLE);
        } else {
            llPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        // Truncation works by replacing the text. A paste producing 205 characters is cut to the
        // first 200, which fires this callback again with a length of 200, and the cursor is then
        // placed at the end of the shortened text.
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            etInput.setSelection(etInput.getText().toString().length());
        }
        // The counter reads like "37/200" and is updated on every change, including the nested
        // call caused by the truncation above.
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 点击事件
    @OnClick({R.id.ivLeft, R.id.btn_create, R.id.tv_house, R.id.iv_arrow_house, R.id.tv_service_type, R.id.iv_arrow_servicetype, R.id.iv_date})
    public void onViewClicked(View view) {
        // Hides the soft keyboard before handling any of the listed clicks, the back button
        // included.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_house:
            // The house label and its arrow open the same picker, as do the type label and its
            // arrow below.
            case R.id.iv_arrow_house:

                showHouseSelect();
                break;

            case R.id.tv_service_type:
            case R.id.iv_arrow_servicetype:
                showServiceTypeSelect();
                break;
            case R.id.iv_date:
                showDatePicker();
                break;
            case R.id.btn_create:
                createHousekeeping();
                break;
            default:
                break;
        }
    }

    private void showHouseSelect() {
        // Does nothing until the house list has loaded, so taps before that response arrives are
        // ignored.
        if (housesBean != null && housesBean.items != null) {
            ArrayList houseList = new ArrayList();
            for (HousesBean.Item item : housesBean.items) {
                houseList.add(item.detailInfo);
            }
            OptionsPickerView housePickerView = new OptionsPickerView.Builder(PublishHousekeepingActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Guards against a picker position beyond the list: with two houses, positions
                    // 0 and 1 pass and 2 would be skipped.
                    if (housesBean.items.size() >= options1 + 1) {
                        tvHouse.setText(housesBean.items.get(options1).detailInfo);
                        // Switching house changes the community, so the service types are fetched
                        // again for the new one. The previously chosen type and price are cleared
                        // until a new type is picked.
                        ParamServiceType = null;
                        ParamPrice = null;
                        houseTypeOptions = null;
                        tvServiceType.setText("");
                        tv_price.setText("");
                        tv_tips.setVisibility(View.GONE);
                        ParamCommunityId = housesBean.items.get(options1).communityId;
                        ParamHouse = housesBean.items.get(options1).id;
                        // houseTypeOptions stays null until this response is parsed, so in the
                        // meantime the type picker reports that no service is available.
                        getHousekeepingType();
                    }
                }
            })
                    .setDividerColor(Color.LTGRAY)// 线颜色
                    .setSelectOptions(0)// 线粗细
                    .setBackgroundId(0x66000000)
                    .build();

            housePickerView.setPicker(houseList);
            housePickerView.show();
        }

    }

    private void initHouseTypeOptions() {
        // A null bean, as Gson returns for an empty response body, leaves houseTypeOptions
        // unchanged.
        if (housekeepingTypeBean != null) {
            houseTypeOptions = new ArrayList<String>();
            Iterator<HousekeepingTypeBean.Item> beanIterator = housekeepingTypeBean.getItems().iterator();
            while (beanIterator.hasNext()) {
                HousekeepingTypeBean.Item item = beanIterator.next();
                // Removing through the iterator drops items without a price or company id from the
                // list getItems() returned, and only the remaining items are named, so names and
                // items stay in step. For example, items A (no price), B and C give options [B, C]
                // and leave items [B, C].
                if (TextUtils.isEmpty(item.getPrice()) || TextUtils.isEmpty(item.getCompanyId())) {
                    beanIterator.remove();
                } else {
                    houseTypeOptions.add(item.getBizTypeConfigName());
                }
            }
            // Toasts once at load time when every type was filtered out; the type picker repeats
            // the same message when tapped.
            if (houseTypeOptions.size() == 0) {
                ToastUtils.showShort("该小区暂未开通家政服务");
            }
        }
    }

    private void showServiceTypeSelect() {

        // Covers three cases: no house chosen yet, a type request still pending or failed, and a
        // community whose types were all filtered out.
        if (houseTypeOptions == null || houseTypeOptions.size() == 0) {
            ToastUtils.showShort("该小区暂未开通家政服务");
            return;
        }

        OptionsPickerView serviceTypePickerView = new OptionsPickerView.Builder(PublishHousekeepingActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker position is used as an index into getItems(). This relies on
                // initHouseTypeOptions having removed exactly the items it left out of
                // houseTypeOptions.
                tvServiceType.setText(housekeepingTypeBean.getItems().get(options1).getBizTypeConfigName());
                ParamServiceType = housekeepingTypeBean.getItems().get(options1).getBizTypeConfigId();
                ParamPrice = housekeepingTypeBean.getItems().get(options1).getPrice();
                tv_price.setText(ParamPrice);

                // The tips line appears only for types with a description and is hidden otherwise,
                // so a previous type's tip does not stay on screen.
                if (!TextUtils.isEmpty(housekeepingTypeBean.getItems().get(options1).getDescription())) {
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText("tips：" + housekeepingTypeBean.getItems().get(options1).getDescription());
                } else {
                    tv_tips.setVisibility(View.GONE);
                }

            }
        })
                .setDividerColor(Color.LTGRAY)// 线颜色
                .setSelectOptions(0)// 线粗细
                .setBackgroundId(0x66000000)
                .build();

        serviceTypePickerView.setPicker(houseTypeOptions);
        serviceTypePickerView.show();
    }


    private void showDatePicker() {

        // The date dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(PublishHousekeepingActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based here, hence the +1 in the log. It is passed to
                // Calendar.MONTH unchanged because Calendar uses the same numbering.
                Logger.d(year + "-" + (month + 1) + "-" + dayOfMonth);

                // A fresh Calendar is made for each date choice. Its seconds and milliseconds keep
                // the current time's values, but the format below drops them.
                startcal = Calendar.getInstance();
                startcal.set(Calendar.YEAR, year);
                startcal.set(Calendar.MONTH, month);
                startcal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The time dialog opens at 0:00 in 12-hour mode. Cancelling it leaves
                // tvServiceDate as it was, even though startcal already holds the new date.
                new TimePickerDialog(PublishHousekeepingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        startcal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        startcal.set(Calendar.MINUTE, minute);

                        // Produces year/month/day followed by 24-hour time, so 2:05 PM becomes
                        // "14:05" after the date. This text is what createHousekeeping sends as
                        // serviceTime.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        String str = format.format(new Date(startcal.getTimeInMillis()));
                        Logger.d(str);
                        tvServiceDate.setText(str);

                    }
                }, 0, 0, false).show();
            }
        }, year, month, day);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }

    // 获得家政服务类型
    private void getHousekeepingType() {
        // The community id in the path comes from whichever house was chosen last, so
        // ParamCommunityId must be set before this call.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("pr/api/v1/communities/%s/housekeepingConfigs", ParamCommunityId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the progress dialog is dismissed; houseTypeOptions stays
                        // null, so the type picker keeps reporting that no service is available.
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        housekeepingTypeBean = new Gson().fromJson(response, HousekeepingTypeBean.class);
                        initHouseTypeOptions();
                    }
                });
    }

    // 获得业主房屋列表
    private void getHouses() {

        showProgressDialog();
        // Houses are requested for the logged-in user and filtered by that user's community id.
        String id = UserManager.getUserBean().id;
        String communityId = UserManager.getUserBean().communityId;
        HttpUtils.build(this)
                .load(String.format("pr/api/v1/users/%s/houses?communityId=%s", id, communityId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load leaves housesBean null, so the house picker stays inert.
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        housesBean = new Gson().fromJson(response, HousesBean.class);

                        if (housesBean != null && housesBean.items != null) {
                            // Only a single house is selected automatically; with several, the
                            // user picks one through showHouseSelect.
                            if (housesBean.items.size() == 1) {
                                tvHouse.setText(housesBean.items.get(0).detailInfo);
                                ParamCommunityId = housesBean.items.get(0).communityId;
                                ParamHouse = housesBean.items.get(0).id;
                                getHousekeepingType();
                            }
                        }
                    }
                });
    }

    // 创建家政
    private void createHousekeeping() {
        // Contact details and description are read from the widgets at submit time, while house,
        // type and price come from the selections. The checks run in order, and the first missing
        // value is shown as a toast and stops the submission.
        ParamContact = tvRelate.getText().toString();
        ParamContactNumber = tvTel.getText().toString();
        ParamDescription = etInput.getText().toString().trim();
        ParamServiceDate = tvServiceDate.getText().toString().trim();
        if (TextUtils.isEmpty(ParamHouse)) {
            ToastUtils.showShort("请选择家政服务的房屋");
            return;
        }
        if (TextUtils.isEmpty(ParamServiceType)) {
            ToastUtils.showShort("请选择家政服务类型");
            return;
        }
        if (TextUtils.isEmpty(ParamPrice)) {
            ToastUtils.showShort("改服务暂未配置收费标准");
            return;
        }


        if (TextUtils.isEmpty(ParamServiceDate)) {
            ToastUtils.showShort("请选择家政服务时间");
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
        // The description text is sent both as title and as description, and an empty description
        // is allowed.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/houses/%s/housekeepings", ParamHouse))
                .param("type", ParamServiceType)
                .param("price", ParamPrice)
                .param("title", ParamDescription)
                .param("serviceTime", ParamServiceDate)
                .param("contacts", ParamContact)
                .param("contactNumber", ParamContactNumber)
                .param("communityId", ParamCommunityId)
                .param("description", ParamDescription)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("创建失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        // Any response counts as success: listeners of EventHousekeepingUnFinished
                        // are notified and the screen closes without the body being checked.
                        EventBus.getDefault().post(new EventHousekeepingUnFinished());
                        finish();
                    }
                });
    }
}
