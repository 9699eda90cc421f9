/*
 * Screen where the user confirms a rental: it reads a serialized answer item and a rental id from
 * the launching intent, prefills contact, phone, rent and duration, and lets the user edit rent,
 * pick a payment cycle and pick a start date. The pickers write their choices into view text and
 * the Params fields, which confirmRent reads back, checks, and posts as a map to the confirmRental
 * endpoint for that id. On success it broadcasts two EventBus events and closes with a slide-down
 * animation; on failure it stays open and shows a toast.
 */
package com.wb.sc.activity.houserental;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HouserentalDetailBean;
import com.wb.sc.event.EventHosuerentalDetailRefresh;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.widget.MoneyTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HouserentalConfirmRentActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_payway)
    TextView tvPayway;
    @BindView(R.id.ll_payway)
    LinearLayout llPayway;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    /**
     * Parsed from the "data" extra in init; its contacts, rent, duration and answer id feed both
     * the form and the request body.
     */
    private HouserentalDetailBean.Answers.Item confirmItem;
    /**
     * Rental id from the "id" extra, substituted into the confirmRental URL path.
     */
    private String id;
    /**
     * Payment cycle labels (monthly, quarterly, half-yearly, yearly); picker index i is sent as i
     * + 1, so this order fixes the codes 1 to 4.
     */
    private final static String[] PAY_WAYS = {"月付", "季付", "半年付", "年付"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_confirmrent;
    }

    @Override
    protected void init() {
        // init expects the "data" extra to hold the JSON of one answer item, as Gson reads it
        // below, and dereferences the result right away.
        String data = getIntent().getStringExtra("data");
        confirmItem = new Gson().fromJson(data, HouserentalDetailBean.Answers.Item.class);
        id = getIntent().getStringExtra("id");
        tvContact.setText(confirmItem.getContacts());
        tvMobile.setText(confirmItem.getContactNumber());
        etMoney.setText(confirmItem.getRent());
        // The watcher is attached after the prefill, so the initial rent text does not pass
        // through it; only later edits do.
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
        // Shown with a months suffix here, but the item's duration value is sent unchanged in
        // confirmRent.
        tvDuration.setText(confirmItem.getDuration() + "个月");
    }

    @Override
    public void onBackPressed() {
        // Back and the cancel icon close the screen the same way, with the same bottom slide
        // animation.
        activity.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_confirm, R.id.ll_payway, R.id.ll_date})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, so the rent field's keyboard does not stay over
        // the pickers or the closing screen.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.tv_confirm:
                confirmRent();
                break;
            case R.id.ll_payway:
                showPayWaySelect();
                break;
            case R.id.ll_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The dialog opens on today's date; Calendar.MONTH is zero-based, which is the same form
        // DatePickerDialog takes.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE);//获取日

        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Logger.d(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                startcal = Calendar.getInstance();
                startcal.set(Calendar.YEAR, year);
                startcal.set(Calendar.MONTH, monthOfYear);
                startcal.set(Calendar.DATE, dayOfMonth);
                // The month from the dialog is zero-based, so 1 is added for display, and fields
                // are not zero-padded: month index 2 and day 9 give text ending in "-3-9". This
                // text is what confirmRent sends as startRentalDate.
                tvStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);

        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    private void showPayWaySelect() {
        // Single-column picker over PAY_WAYS that starts on the first entry; only options1 is
        // used.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvPayway.setText(PAY_WAYS[options1]);
                // Stored as 1 to 4; for example, choosing the second label, quarterly, gives 2.
                ParamsPayway = options1 + 1;
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pickerView.setPicker(Arrays.asList(PAY_WAYS));
        pickerView.show();
    }

    /**
     * Set by the date picker alongside the start date text.
     */
    Calendar startcal = null;
    private String ParamsRentMoney;
    /**
     * -1 means no payment cycle has been chosen yet, and confirmRent refuses to send.
     */
    private int ParamsPayway = -1;
    private String ParamsStartDate;

    private void confirmRent() {
        // Values are read fresh on every tap, so edits made after a failed check are picked up.
        ParamsRentMoney = etMoney.getText().toString().trim();
        ParamsStartDate = tvStartDate.getText().toString().trim();
        // Checks run in the order rent, start date, payment cycle; only the first missing value is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(ParamsRentMoney)) {
            ToastUtils.showShort("请输入月租金");
        } else if (TextUtils.isEmpty(ParamsStartDate)) {
            ToastUtils.showShort("请输入起租日期");
        } else if (ParamsPayway < 0) {
            ToastUtils.showShort("请选择支付方式");
        } else {
            // The tenant list holds exactly one id, the confirmed answer's.
            List<String> tenantUserIds = new ArrayList<>();
                tenantUserIds.add(confirmItem.getAnswer().getId());
            Map<String, Object> params = new HashMap<>();
            params.put("rent", ParamsRentMoney);
            params.put("duration", confirmItem.getDuration());
            // The payment cycle goes out as a string such as "2".
            params.put("rentDurationType", "" + ParamsPayway);
            params.put("startRentalDate", ParamsStartDate);
            params.put("tenantUserIds", tenantUserIds);

            // The progress dialog is dismissed in both callbacks.
            showProgressDialog();
            HttpUtils.build(this)
                    .load(String.format("/pr/api/v1/houseRentals/%s/confirmRental", id))
                    .postString(
                            new CustomCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    dismissProgressDialog();
                                    // The screen stays open on error, so the user can retry with
                                    // the same inputs.
                                    ToastUtils.showShort("确认失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    dismissProgressDialog();
                                    Logger.d(response);
                                    // Both events are posted before finishing, so the rental list
                                    // and detail screens reload after the confirmation.
                                    EventBus.getDefault().post(new EventHouserentalList());
                                    EventBus.getDefault().post(new EventHosuerentalDetailRefresh());
                                    activity.finish();
                                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                                }
                            },
                            params);
        }
    }
}
