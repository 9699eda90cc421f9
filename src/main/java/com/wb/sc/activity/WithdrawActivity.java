/*
 * Lets the user withdraw wallet balance to a bound debit card in two server steps. On start it
 * shows the balance passed in the intent, puts an input filter on the amount field, and loads the
 * user's bank cards, keeping only debit cards for the picker. Pressing next checks the amount
 * against a 0.01 minimum and against the balance, then posts a withdrawal application. The
 * response id is kept as paymentOrderId and a verification-code popup opens. Confirming the popup
 * posts the code with that id, and the screen closes on success.
 */
package com.wb.sc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.BankCardBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.BindCardManager;
import com.wb.sc.util.CashierInputFilter;
import com.wb.sc.util.IdCardUtil;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.CustomEditText;
import com.wb.sc.widget.code.CodePopupWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    CustomEditText etMoney;
    @BindView(R.id.root)
    LinearLayout root;


    /**
     * The smallest amount accepted. It is compared after the same two-decimal formatting as the
     * entered amount.
     */
    String MIN_MONEY = "0.01";
    /**
     * Balance string taken from the launching intent's "balance" extra. It is used for display,
     * for the withdraw-all shortcut and as the upper limit in getWithDraw().
     */
    String balance = "";
    /**
     * Id taken from the withdrawal application response. requestWithDraw() sends it back with the
     * verification code, so the application step must succeed before the code is confirmed.
     */
    String paymentOrderId;
    /**
     * Number of the card the money goes to. It is set to the first debit card after loading and
     * changed by the picker.
     */
    String cardNumber = "";
    /**
     * Picker labels and card beans are kept index-aligned: label i describes bean i. The picker
     * callback relies on this.
     */
    List<String> bankCardList = new ArrayList<>();
    List<BankCardBean> bankCardBeanList = new ArrayList<>();
    CodePopupWindow codePopupWindow;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("提现");

        balance = getIntent().getStringExtra("balance");

        tvBalance.setText(String.format("零钱余额¥%s,", balance));

        // The filter's maximum is set to Integer.MAX_VALUE, which leaves the balance check in
        // getWithDraw() as the real upper bound.
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        cashierInputFilter.setMaxValue(Integer.MAX_VALUE);
        InputFilter[] filters = {cashierInputFilter};
        etMoney.setFilters(filters);


        // The card list loads asynchronously, and until it returns cardNumber stays empty.
        getBindCardList();
    }

    @OnClick({R.id.ivLeft, R.id.btn_next, R.id.tv_card_number, R.id.tv_withdraw_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.btn_next:
                getWithDraw();
                break;
            case R.id.tv_card_number:
                showCardSelectOption();
                break;
            case R.id.tv_withdraw_all:
                // Fills the amount with the full balance and moves the cursor to its end. For
                // example, balance "12.50" puts the cursor at position 5.
                etMoney.setText(balance);
                etMoney.setSelection(balance.length());
                break;
        }
    }

    /**
     * 获取绑定的银行卡列表
     */
    public void getBindCardList() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id)).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("getBindCardList onError");
                e.printStackTrace();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("getBindCardList onResponse：" + response);
                dismissProgressDialog();

                // Parses a JSON array of card objects. A null or empty result returns early, so no
                // card is preselected and cardNumber keeps its empty default.
                bankCardBeanList = new Gson().fromJson(response, new TypeToken<ArrayList<BankCardBean>>() {
                }.getType());

                //绑定银行卡为0
                if (bankCardBeanList == null || bankCardBeanList.size() == 0) {
                    return;
                }
                //只有借记卡才能提现
                Iterator iterator = bankCardBeanList.iterator();
                while (iterator.hasNext()) {
                    BankCardBean bankCardBean = (BankCardBean) iterator.next();
                    if (bankCardBean.cardType == BindCardManager.CARD_JIEJIKA) {
                        bankCardList.add(bankCardBean.bankName + "(" + IdCardUtil.bankCardLast4Number(bankCardBean.bankCardNo) + ")");
                    } else {
                        iterator.remove();
                    }
                }

                // The first remaining debit card becomes the default target.
                if (bankCardList.size() != 0) {
                    cardNumber = bankCardBeanList.get(0).bankCardNo;
                    tvCardNumber.setText(bankCardList.get(0));//若银行卡数量大于0，则第0项为默认选中项
                }
            }
        });
    }

    /**
     * 获取提现
     */
    private void getWithDraw() {
        //尚未填写金额
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        String money = etMoney.getText().toString().trim();
        //判断提现金额
        Logger.d("recharge money 1 :" + String.format("%.2f", Double.valueOf(money)));

        // Amount, balance and minimum are all rounded to two decimals with this pattern before
        // comparing; for example, "5" becomes "5.00". BigDecimal compareTo then compares numeric
        // values whatever their scale.
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        BigDecimal balanceTemp = new BigDecimal(decimalFormat.format(Double.valueOf(balance)));
        BigDecimal amountTemp = new BigDecimal(decimalFormat.format(Double.valueOf(money)));
        BigDecimal minMoney = new BigDecimal(decimalFormat.format(Double.valueOf(MIN_MONEY)));

        // Example: "0.001" formats to "0.00", which is below 0.01 and is rejected here.
        if ((amountTemp.compareTo(minMoney) < 0)) {
            ToastUtils.showShort("提现金额应大于" + MIN_MONEY + "元");
            return;
        }
        //大于可用余额
        if ((amountTemp.compareTo(balanceTemp) > 0)) {
            ToastUtils.showShort("提现金额不能大于余额");
            return;
        }

        // Sends the chosen card number and the two-decimal amount with the token header. The
        // popup's get-code button runs this whole method again, sending the application once more.
        HttpUtils.build(activity).load(String.format("/pr/api/v1//users/%s/wallet/withdrawApply", UserManager.getUserBean().id))
                .param("bankCardNo", cardNumber)
                .param("money", decimalFormat.format(Double.valueOf(money)))
                .headerToken()
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("getWithDraw:" + e.getMessage());

                        // Shows errorMessage when it is not empty, otherwise a generic failure
                        // text.
                        ToastUtils.showShort((!TextUtils.isEmpty(errorMessage)) ? errorMessage : "提现失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getWithDraw：" + response);
                        // The popup is shown first, then paymentOrderId is read from the
                        // response's "id" field. A JSONException leaves the previous value in
                        // place.
                        showCodePopupWindow();
                        try {
                            paymentOrderId = new JSONObject(response).getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取提现
     */
    private void requestWithDraw(String verificationCode) {
        //尚未填写验证码
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        showProgressDialog();
        // Completes the withdrawal with the user's phone, the entered code and the paymentOrderId
        // from the earlier application.
        HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/wallet/withdraw", UserManager.getUserBean().id))
                .param("phone", UserManager.getUserBean().mobile)
                .param("verificationCode", verificationCode)
                .param("paymentOrderId", paymentOrderId)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("getWithDraw:" + e.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showShort((!TextUtils.isEmpty(errorMessage)) ? errorMessage : "提现失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getWithDraw：" + response);
                        dismissProgressDialog();
                        // Only a code of 204 or 200 counts as success. Any other code shows the
                        // failure toast and keeps the screen open.
                        if (code == 204 || code == 200) {
                            ToastUtils.showShort("提现成功");
                            // Closes the popup if it is still visible, then leaves the screen.
                            if (codePopupWindow != null && codePopupWindow.isShowing()) {
                                codePopupWindow.dismiss();
                            }
                            finish();
                        }else{
                            ToastUtils.showShort("提现失败");
                        }

                    }
                });
    }

    /**
     * 选择要提现到的银行卡
     */
    private void showCardSelectOption() {

        // options1 is the picked row. The picker has a single level, so option2 and options3 are
        // not used.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cardNumber = bankCardBeanList.get(options1).bankCardNo;
                tvCardNumber.setText(bankCardList.get(options1));
            }

        }).setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();

        pvOptions.setPicker((List) bankCardList);
        pvOptions.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1002, RESULT_OK closes this screen and result -2 shows the failure toast.
        // Any other result only reaches the superclass call.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else if (resultCode == -2) {

                ToastUtils.showShort("提现失败");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showCodePopupWindow() {
        // Any popup still showing is dismissed before a new one replaces it, so repeated
        // applications leave only one popup open.
        if (codePopupWindow != null && codePopupWindow.isShowing()) {
            codePopupWindow.dismiss();
        }
        codePopupWindow = new CodePopupWindow(this);
        codePopupWindow.setConfirmBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming passes the typed code to requestWithDraw(), which rejects it locally
                // if empty.
                String code = codePopupWindow.getCode();
                requestWithDraw(code);
            }
        });
        codePopupWindow.setGetCodeBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asking for a new code repeats the whole application step. On success that builds
                // a fresh popup and updates paymentOrderId.
                getWithDraw();
            }
        });
        codePopupWindow.startRequestCode();
        codePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        codePopupWindow.showPopupWindow(root);
        // Every dismissal path restores full window brightness through recoveryAlpha().
        codePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });
        // While the popup is showing, the activity window's alpha drops to 0.4 so the screen
        // behind it looks dimmed.
        if (codePopupWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Sets the window alpha back to 1 after the popup closes, undoing the dimming from
     * showCodePopupWindow().
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
}
