/*
 * Screen where a car owner confirms a fare and sends a request to join one carpool, identified by
 * the carpoolId intent extra. init preselects the first bound car and prefills the contact name
 * and phone from the logged-in user, and the picker can switch cars. On confirm the inputs are
 * checked in order and then posted to the server. On success both carpool refresh events are
 * broadcast and the screen closes with a bottom slide animation, the same one used for cancel and
 * back.
 */
package com.wb.sc.activity.carpool;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.event.EventCarpoolDetailRefresh;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.MoneyTextWatcher;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：确认并发出请求界面（车主）
 */
public class CarpoolCarownerMoneySelectActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;

    /**
     * Read once in init from the carpoolId extra and inserted into the request URL.
     */
    private String carpoolId;


    //--------------参数-----------
    /**
     * 车辆id
     */
    private String ParamsCarId;
    /**
     * These Params fields are filled from the inputs only when confirm is pressed; they are not
     * kept in sync while the user types.
     */
    private String ParamsMoney;
    private String ParamsContacts;//联系人的名字
    private String ParamsContactsNumber;//联系人的电话号码


    private CarBindBean carBindBean;// 车辆绑定数据

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carpool_requestcarry;
    }

    @Override
    protected void init() {
        carpoolId = getIntent().getStringExtra("carpoolId");
        carBindBean = CarManager.getInstance().getCarBindBean();
        // With no bound car, ParamsCarId stays unset, so confirm stops at the choose-a-car toast
        // until the picker sets it.
        if (carBindBean != null && carBindBean.items.size() > 0) {
            ParamsCarId = carBindBean.items.get(0).id;
            tvCar.setText(carBindBean.items.get(0).brand + "(" + carBindBean.items.get(0).number + ")");
        }
        tvContact.setText(UserManager.getUserBean().name);
        tvMobile.setText(UserManager.getUserBean().mobile);
        // 金额输入格式
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
    }

    @OnClick({R.id.iv_cancel, R.id.tv_confirm, R.id.ll_car})
    public void onViewClicked(View view) {
        // 隐藏键盘
        hideSoftKeyboard();

        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);

                break;
            case R.id.tv_confirm: //发送拼车请求
                requestCarSharing();

                break;
            case R.id.ll_car:
                showCarSelect();
                break;
        }
    }


    /**
     * 车辆选择---
     */
    private void showCarSelect() {
        if (carBindBean != null) {
            final ArrayList<String> carList = new ArrayList<>();
            // Labels are built in the same order as items, so the picker's first index maps
            // straight back to the chosen car.
            for (CarBindBean.Car car : carBindBean.items) {
                carList.add(car.brand + "(" + car.number + ")");
            }

            OptionsPickerView.Builder aBuilder = new OptionsPickerView.Builder(this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View view) {
                            CarBindBean.Car car = carBindBean.items.get(options1);
                            tvCar.setText(car.brand + "(" + car.number + ")");
                            ParamsCarId = car.id;
                        }
                    });
            // Always opens on the first entry, even if another car was picked earlier.
            OptionsPickerView carSelect = aBuilder.setDividerColor(0xffcccccc)
                    .setSelectOptions(0)
                    .setBackgroundId(0x66000000)
                    .build();
            carSelect.setPicker(carList);
            carSelect.show();
        }
    }


    //---------------发送拼车请求（车主）

    private void requestCarSharing() {
        ParamsMoney = etMoney.getText().toString().trim();

        ParamsContacts = tvContact.getText().toString().trim();
        ParamsContactsNumber = tvMobile.getText().toString().trim();

        // Checks run in this order and only the first failing field is reported; an empty contact
        // or phone shows that field's hint as the message. Values are trimmed first, so input of
        // only whitespace counts as empty.
        if (TextUtils.isEmpty(ParamsCarId)) {
            ToastUtils.showShort("请选择您的车辆");
        } else if (TextUtils.isEmpty(ParamsMoney)) {
            ToastUtils.showShort("请输入车费");
        } else if (TextUtils.isEmpty(ParamsContacts)) {
            ToastUtils.showShort(tvContact.getHint().toString());
        } else if (TextUtils.isEmpty(ParamsContactsNumber)) {
            ToastUtils.showShort(tvMobile.getHint().toString());
        } else {
            //发送请求
            showProgressDialog();

            // The POST carries carId, money, contacts, contactNumber and the logged-in user's id;
            // e.g. carpoolId 42 targets /pr/api/v1/carSharings/42/carSharingRequests.
            HttpUtils
                    .build(this)
                    .load(String.format("/pr/api/v1/carSharings/%s/carSharingRequests", this.carpoolId))
                    .param("carId", this.ParamsCarId)
                    .param("money", this.ParamsMoney)
                    .param("contacts", this.ParamsContacts)
                    .param("contactNumber", this.ParamsContactsNumber)
                    .param("userId", UserManager.getUserBean().id)
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the dialog is dismissed and the screen stays open, so the
                            // user can try again.
                            e.printStackTrace();
                            dismissProgressDialog();
                            ToastUtils.showShort("发送账单请求失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Logger.d(response);
                            // Notifies subscribers of both refresh events before this screen
                            // closes; nothing is posted on failure.
                            EventBus.getDefault().post(new EventRefreshCarpool());
                            EventBus.getDefault().post(new EventCarpoolDetailRefresh());
                            activity.finish();
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);

                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back closes the screen with the same bottom slide
        // animation as the cancel button.
        activity.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

}
