/*
 * Adds a bank card for the logged-in user in three server steps, each started by a button through
 * onViewClicked. addCard sends the card number for a bin lookup and stores the result in
 * carBinBean; when the card is accepted, renderCarbinResult switches to the details panel with
 * debit or credit fields. addCard02 reads carBinBean.cardType to pick which inputs to check and
 * send to applyBindBankCard, keeps the returned tranceNum and transDate, and renderApplyBind then
 * shows the code panel. addCard03 sends those two values with the SMS code to confirmBindBankCard,
 * then posts EventWallet and finishes. The steps must run in that order, since each later step
 * reads state that an earlier response set.
 */
package com.wb.sc.activity.sysset;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.CarSurportActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.BankType;
import com.wb.sc.entity.CarBinBean;
import com.wb.sc.event.EventWallet;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.CustomEditText;

import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.add_card_show_list)
    TextView addCardShowList;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_to_add)
    Button btnToAdd;
    /**
     * addCard001, addCard002 and addCard003 are the step panels; renderCarbinResult and
     * renderApplyBind each leave only one of them visible.
     */
    @BindView(R.id.add_card_001)
    LinearLayout addCard001;
    @BindView(R.id.add_card_name)
    CustomEditText addCardName;
    @BindView(R.id.add_card_card)
    CustomEditText addCardCard;
    @BindView(R.id.add_card_idcard)
    CustomEditText addCardIdcard;
    @BindView(R.id.iv_cardno_clear)
    ImageView ivCardnoClear;
    @BindView(R.id.add_card_error)
    TextView addCardError;

    @BindView(R.id.ime_add_card_01_img_001)
    ImageView imeAddCard01Img001;
    @BindView(R.id.ime_add_card_01_t_001)
    TextView imeAddCard01T001;
    @BindView(R.id.ime_add_card_01_t_002)
    TextView imeAddCard01T002;
    @BindView(R.id.add_card_01_001_rl_001)
    RelativeLayout addCard01001Rl001;
    @BindView(R.id.add_card_01_001)
    LinearLayout addCard01001;
    @BindView(R.id.add_card_01_002_rl_003)
    RelativeLayout addCard01002Rl003;
    @BindView(R.id.add_card_01_002)
    LinearLayout addCard01002;
    @BindView(R.id.add_card_phone)
    CustomEditText addCardPhone;
    @BindView(R.id.add_card_02_idcard)
    CustomEditText addCard02Idcard;
    @BindView(R.id.add_card_02_cvv2)
    CustomEditText addCard02Cvv2;
    @BindView(R.id.add_card_02_time)
    CustomEditText addCard02Time;
    @BindView(R.id.add_card_02_phone)
    CustomEditText addCard02Phone;
    @BindView(R.id.btn_to_sms)
    Button btnToSms;
    @BindView(R.id.add_card_002)
    LinearLayout addCard002;

    @BindView(R.id.add_card_003)
    LinearLayout addCard003;

    /**
     * Result of the getBankCardBin lookup; its cardType ("1" takes the debit branch, any other
     * value the credit branch) decides which inputs addCard02, addCard03 and renderApplyBind read.
     * It stays null until the first lookup response is parsed.
     */
    CarBinBean carBinBean;


    @BindView(R.id.tv_zgyh_agreement)
    TextView tvZgyhAgreement;
    @BindView(R.id.tv_nyyh_agreement)
    TextView tvNyyhAgreement;
    @BindView(R.id.tv_zsyh_agreement)
    TextView tvZsyhAgreement;
    @BindView(R.id.tv_jsyh_agreement)
    TextView tvJsyhAgreement;
    @BindView(R.id.tv_hxyh_agreement)
    TextView tvHxyhAgreement;

    /**
     * Single click entry for six views, dispatched by id; the three step buttons btn_to_add,
     * btn_to_sms and last_confirm drive the bind flow in that order.
     */
    @OnClick({R.id.add_card_show_list, R.id.btn_to_add,
            R.id.btn_to_sms, R.id.last_confirm, R.id.iv_date, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                showYearMonthDialog();
                break;
            case R.id.add_card_show_list:
                startActivity(new Intent(this, CarSurportActivity.class));
                break;
            case R.id.btn_to_add:
                addCard();
                break;
            case R.id.btn_to_sms:
                addCard02();
                break;
            case R.id.last_confirm:
                addCard03();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_card;
    }

    @BindView(R.id.ime_sms_verify_et)
    CustomEditText imeSmsVerifyEt;
    @BindView(R.id.ime_sms_verify_show)
    TextView imeSmsVerifyShow;
    @BindView(R.id.ime_sms_verify_btn)
    Button imeSmsVerifyBtn;
    @BindView(R.id.last_confirm)
    Button lastConfirm;

    /**
     * Transaction id and date from the applyBindBankCard response, sent back by addCard03.
     * optString gives an empty string for a missing key, and a response that fails to parse leaves
     * the previous values (empty at start).
     */
    String tranceNum = "";
    String transDate = "";

    @Override
    protected void init() {
        tvTopTextTitle.setText("添加银行卡");
        addCardName.setText(UserManager.getUserBean().realName);
        imeSmsVerifyBtn.setVisibility(View.GONE);
        getBindCardList();
    }

    /**
     * Step one: only the name is checked for blank; the trimmed card number is sent as typed, and
     * the server's cardState decides whether the flow moves on.
     */
    public void addCard() {
        if ("".equals(addCardName.getText().toString().trim())) {
            ToastUtils.showShort("请点输入本人姓名");
            return;
        }
        HttpUtils.build(AddCardActivity.this)
                .param("bankCardNo", addCardCard.getText().toString().trim())
                .load("/pr/api/v1/getBankCardBin")
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("getIdAuth onError");
                        e.printStackTrace();
                        // A non-empty errorMessage takes precedence over the local fallback text.
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "卡信息错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getIdAuth onResponse：" + response);
                        carBinBean = new Gson().fromJson(response, CarBinBean.class);
                        // Only cardState "1" opens the details panel; a null parse result or any
                        // other state shows the card-error toast and keeps the user on this step.
                        if (carBinBean != null && carBinBean.cardState.equals("1")) {
                            //卡种合法
                            renderCarbinResult();
                        } else {
                            ToastUtils.showShort("卡信息错误");
                        }
                    }
                });
    }

    /**
     * Step two: needs the agreement box checked and carBinBean set by a successful addCard, since
     * cardType is read without a null check. Debit cards need only the reserved phone. Credit
     * cards also need ID number, CVV2 and expiry, which are checked in that order, so the first
     * blank field is the one reported.
     */
    public void addCard02() {
        if (!cbAgree.isChecked()) {
            ToastUtils.showShort("请点击同意协议");
            return;
        }
        HttpUtils pamMp = HttpUtils.build(AddCardActivity.this);
        if (carBinBean.cardType.equals("1")) {
            //借记卡
            if ("".equals(addCardPhone.getText().toString().trim())) {
                ToastUtils.showShort("请点输入银行预留的手机号");
                return;
            }
            pamMp.param("cardNo", addCardCard.getText().toString().trim());
            pamMp.param("name", addCardName.getText().toString());
            pamMp.param("phone", addCardPhone.getText().toString());
            pamMp.param("cardType", carBinBean.cardType);
        } else {
            //信用卡
            if ("".equals(addCard02Phone.getText().toString().trim())) {
                ToastUtils.showShort("请输入银行预留的手机号");
                return;
            }
            if ("".equals(addCard02Idcard.getText().toString().trim())) {
                ToastUtils.showShort("请输入持卡人身份证号");
                return;
            }
            if ("".equals(addCard02Cvv2.getText().toString().trim())) {
                ToastUtils.showShort("请输入信用卡背面CVV2码");
                return;
            }
            if ("".equals(addCard02Time.getText().toString().trim())) {
                ToastUtils.showShort("请输入信用卡有效期");
                return;
            }
            // cardNo and cvv2 are trimmed before sending, while phone, name, identityNo and
            // validate are sent as entered; identityType is fixed to "1".
            pamMp.param("cardNo", addCardCard.getText().toString().trim());
            pamMp.param("phone", addCard02Phone.getText().toString());
            pamMp.param("name", addCardName.getText().toString());
            pamMp.param("cardType", carBinBean.cardType);
            pamMp.param("identityNo", addCard02Idcard.getText().toString().toString());
            pamMp.param("identityType", "1");
            pamMp.param("cvv2", addCard02Cvv2.getText().toString().trim());
            // validate is the four-digit YYMM text that showYearMonthDialog writes into this
            // field.
            pamMp.param("validate", addCard02Time.getText().toString());
        }
        // The user id is placed in the path, so UserManager must hold a logged-in user.
        pamMp.load(String.format("/pr/api/v1/users/%s/applyBindBankCard", UserManager.getUserBean().id))
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("addCard02 onError");
                        e.printStackTrace();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showShort(errorMessage);
                        } else {
                            ToastUtils.showShort("添加失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("addCard02 onResponse：" + response);
                        // A parse failure is only printed; renderApplyBind still runs, so the code
                        // panel appears even if tranceNum and transDate were not captured.
                        try {
                            JSONObject jb = new JSONObject(response);
                            tranceNum = jb.optString("tranceNum");
                            transDate = jb.optString("transDate");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        renderApplyBind();
                    }
                });

    }

    /**
     * Step three: sends the SMS code with the tranceNum and transDate pair from addCard02, and
     * picks the phone field by the same cardType test that step used, so the number matches the
     * one the bind was applied for.
     */
    public void addCard03() {
        if ("".equals(imeSmsVerifyEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        HttpUtils.build(AddCardActivity.this)
                .param("tranceNum", tranceNum)
                .param("transDate", transDate)
                .param("phone", !carBinBean.cardType.equals("1") ? addCard02Phone.getText().toString() : addCardPhone.getText().toString())
                .param("verificationCode", imeSmsVerifyEt.getText().toString())
                .load(String.format("/pr/api/v1/users/%s/confirmBindBankCard", UserManager.getUserBean().id))
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("addCard03 onError");
                        e.printStackTrace();
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "绑卡失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("addCard03 onResponse：" + response);
                        ToastUtils.showShort("绑卡成功");
                        // Notifies any EventBus subscriber of EventWallet about the new card
                        // before this screen closes.
                        EventBus.getDefault().post(new EventWallet());
                        finish();
                    }
                });


    }

    /**
     * GETs the user's bound cards; CustomCallback's own onError runs before the local logging, and
     * a successful response is only logged.
     */
    public void getBindCardList() {
        HttpUtils.build(AddCardActivity.this)
                .load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Logger.d("getBindCardList onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getBindCardList onResponse：" + response);
                    }
                });
    }


    /**
     * Hides the first panel, shows the details panel and sets the bank name. Debit hides the rows
     * addCard01001Rl001 and addCard01002; credit hides addCard01001 and shows the ID field. The
     * bank icon is looked up from bankName through BankType.
     */
    public void renderCarbinResult() {
        addCard001.setVisibility(View.GONE);
        addCard002.setVisibility(View.VISIBLE);
        addCard003.setVisibility(View.GONE);
        imeAddCard01T001.setText(carBinBean.bankName);
        if (carBinBean.cardType.equals("1")) {
            //借记卡
            addCard01001Rl001.setVisibility(View.GONE);
            addCard01002.setVisibility(View.GONE);
        } else {
            //信用卡
            addCard01001.setVisibility(View.GONE);
            addCard02Idcard.setVisibility(View.VISIBLE);

        }
        imeAddCard01Img001.setImageResource(BankType.getIcon(carBinBean.bankName));
    }

    public void renderApplyBind() {
        // Shows the phone the code was requested for, using the same cardType test as addCard02 so
        // the displayed number matches the submitted one.
        imeSmsVerifyShow.setText(!carBinBean.cardType.equals("1") ? addCard02Phone.getText().toString() : addCardPhone.getText().toString());
        addCard001.setVisibility(View.GONE);
        addCard002.setVisibility(View.GONE);
        addCard003.setVisibility(View.VISIBLE);
    }


    /**
     * Opens a Holo-styled date picker cut down to month and year for the card expiry; the current
     * day is passed only to seed the initial selection.
     */
    private void showYearMonthDialog() {
        // 设置默认日期为当前日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // 创建DatePickerDialog并设置监听器
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // 在这里处理选中的年月
                String selectedDate = String.format("选择年月：%d-%2d\n", selectedYear, selectedMonth + 1);
                // Builds YYMM: substring(2, 4) keeps the last two digits of a four-digit year, and
                // the zero-based month is incremented and padded to two digits, so month index 0
                // becomes "01" and 11 becomes "12".
                addCard02Time.setText((selectedYear + "").substring(2, 4) + String.format("%02d", (selectedMonth + 1)));//年月
            }
        }, year, month, day) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // 隐藏不需要的日期部分
                LinearLayout pickerView = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (pickerView != null) {
                    // 保留月份和年份选择器
                    NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    pickerView.removeAllViews();
                    if (monthPicker != null) {
                        pickerView.addView(monthPicker);
                    }
                    if (yearPicker != null) {
                        pickerView.addView(yearPicker);
                    }
                }

                // 隐藏日期选择器的日期部分
                View dayPicker = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                if (dayPicker != null) {
                    dayPicker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                setTitle("请选择信用卡有效期");

            }
        };

        // 设置日期选择器标题
        datePickerDialog.setTitle("请选择信用卡有效期");
        // 显示日期选择器对话框
        datePickerDialog.show();
    }


}
