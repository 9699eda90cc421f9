/*
 * Collects a rent offer for one rental listing and posts it to the server. init reads the listing
 * id from the launching intent, pre-fills the contact name and mobile from the logged-in user, and
 * attaches a MoneyTextWatcher to the rent field. Two option pickers fill in the lease length and
 * the payment method. On confirm, five checks run in order, and the first empty field or missing
 * payment method shows a toast and stops. Otherwise the values go to the listing's answer
 * endpoint, and a success posts refresh events on EventBus and closes the screen with the bottom
 * slide animation.
 */
package com.wb.sc.activity.houserental;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.event.EventHosuerentalDetailRefresh;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.MoneyTextWatcher;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交租房申请
 */
public class HouserentalRequestRentActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.tv_rentDurationType)
    TextView tvRentDurationType;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.ll_rentDurationType)
    LinearLayout llRentDurationType;

    //----------租金、租期及联系信息
    private String ParamsRent, ParamsDuration, ParamsContacts, ParamsContactsNumber;
    /**
     * Lease lengths offered by the picker. The chosen entry goes into etMonth with the 个月 suffix
     * removed, so picking 12个月 puts 12 in the field.
     */
    private String[] durations = new String[]{"3个月", "6个月", "12个月", "18个月", "24个月", "36个月"};
    /**
     * Payment methods. The chosen index plus one is sent as rentDurationType, so 月付 sends 1 and 年付
     * sends 4.
     */
    private String[] durationTypes = new String[]{"月付", "季付", "半年付", "年付"};
    /**
     * -1 means no payment method has been chosen yet, and submission stops until one is.
     */
    private int ParamsDurationType = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_requestrent;
    }

    /**
     * 对应房屋租赁详情Id
     */
    private String id;

    @Override
    protected void init() {
        // The id extra names the listing whose answer endpoint is posted to. If the extra is
        // absent, id is null and String.format writes "null" into that path.
        id = getIntent().getStringExtra("id");
        tvContact.setText(UserManager.getUserBean().name);
        tvMobile.setText(UserManager.getUserBean().mobile);
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the same slide animation as the cancel button.
        activity.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_cancel, R.id.tv_confirm, R.id.ll_car, R.id.ll_rentDurationType})
    public void onViewClicked(View view) {
        // Hides the soft keyboard for every handled click, including those that only open a
        // picker.
        hideSoftKeyboard();
        switch (view.getId()) {
            // ll_car opens the lease-length picker, ll_rentDurationType opens the payment-method
            // picker and tv_confirm submits.
            case R.id.ll_car:
                showCarSelect();
                break;
            case R.id.ll_rentDurationType:
                showDurationTypeSelect();
                break;
            case R.id.tv_confirm:
                requestCarSharing();
                break;
            case R.id.iv_cancel:
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    /**
     * 选择租期
     */
    private void showCarSelect() {
        List<String> list = Arrays.asList(durations);
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                etMonth.setText(durations[options1].replace("个月", ""));
            }
        }).setDividerColor(Color.LTGRAY).setSelectOptions(Color.TRANSPARENT).setBackgroundId(0x66000000).build();
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    private void showDurationTypeSelect() {
        List<String> list = Arrays.asList(durationTypes);
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tvRentDurationType.setText(durationTypes[options1]);
                // Stored as options1 + 1, so the first row becomes 1. The text view only shows the
                // chosen label.
                ParamsDurationType = options1 + 1;
            }
        }).setDividerColor(Color.LTGRAY).setSelectOptions(Color.TRANSPARENT).setBackgroundId(0x66000000).build();
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * 提交租房申请
     */
    private void requestCarSharing() {
        // Values are trimmed before the checks, so a field holding only spaces counts as empty.
        ParamsRent = etMoney.getText().toString().trim();
        ParamsDuration = etMonth.getText().toString().trim();
        ParamsContacts = tvContact.getText().toString().trim();
        ParamsContactsNumber = tvMobile.getText().toString().trim();
        if (TextUtils.isEmpty(ParamsRent)) {

            ToastUtils.showShort("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(ParamsDuration)) {
            ToastUtils.showShort("请输入租期");
            return;
        }
        if (ParamsDurationType < 0) {
            ToastUtils.showShort("请选择付款方式");
            return;
        }
        if (TextUtils.isEmpty(ParamsContacts)) {
            ToastUtils.showShort("请输入联系人的姓名");
            return;
        }
        if (TextUtils.isEmpty(ParamsContactsNumber)) {
            ToastUtils.showShort("请输入有效的手机号码");
            return;
        }
        // The progress dialog is dismissed in both callbacks. Only an error keeps the screen open,
        // with a toast.
        showProgressDialog();
        // All five values are sent as string parameters through postString, with the payment
        // method as its number in text, for example "3" for 半年付.
        HttpUtils
                .build(this)
                .load(String.format("/pr/api/v1/houseRentals/%s/answer", id))
                .param("rent", ParamsRent)
                .param("duration", ParamsDuration)
                .param("rentDurationType", ParamsDurationType + "")
                .param("contacts", ParamsContacts)
                .param("contactNumber", ParamsContactsNumber)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("发送账单请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        // 退出当前界面
                        EventBus.getDefault().post(new EventHouserentalList());
                        // HouserentalListMyFragment.onEvent reloads from offset 0 when it receives
                        // EventHouserentalList. The detail event is posted for listeners of the
                        // listing detail.
                        EventBus.getDefault().post(new EventHosuerentalDetailRefresh());
                        activity.finish();
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                });
    }

    @OnClick
    public void onViewClicked() {}

}
