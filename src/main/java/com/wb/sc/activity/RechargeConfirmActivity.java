/*
 * Confirms a recharge. The preset amount arrives as the "amount" extra and stays editable. The
 * user's bound bank cards are loaded and filtered to one card type, and the recharge button posts
 * the amount and chosen card number to the quick-pay deposit endpoint. The server's reply carries
 * a URL that opens in AgentWebViewActivity under request code 1001, and onActivityResult turns
 * that screen's result code into a success or failure message. Card labels in bankCardList and
 * beans in bankCardBeanList sit at matching indexes. cardNumber holds the selected card's number,
 * set first by the load and then by the picker.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值确认页面
 */
public class RechargeConfirmActivity extends BaseActivity {


    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_daily_limit)
    TextView tvDailyLimit;
    @BindView(R.id.et_money)
    CustomEditText etMoney;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    /**
     * This lower bound is compared as a BigDecimal after the typed amount is rounded to two
     * places.
     */
    String MIN_MONEY = "0.01";

    double MAX_MONEY = 5000;

    //充值金额
    String amount = "";
    //银行卡号
    String cardNumber = "";
    //绑定的银行卡名称
    List<String> bankCardList = new ArrayList<>();

    /**
     * Holds the card beans left after filtering, where index i describes the same card as
     * bankCardList entry i.
     */
    List<BankCardBean> bankCardBeanList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recharge_confirm;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("账户充值");

        // The amount picked on the preset page stands in etMoney; a typed change still wins.
        amount = getIntent().getStringExtra("amount");
        etMoney.setText(amount);

        // The filter is set after setText, so the preset amount is not run through it and only
        // later edits are. setFilters also replaces any filters the widget already had.
        InputFilter[] filters = new InputFilter[1];
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        filters[0] = cashierInputFilter;
        etMoney.setFilters(filters);

        // Starts the card request, and its progress dialog stays up until one of the callbacks
        // dismisses it.
        getBindCardList();


    }

    @OnClick({R.id.btn_recharge, R.id.tv_card_number, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                getChongZhi();
                break;
            case R.id.ivLeft:
                // The keyboard is hidden before leaving or opening the picker so it does not stay
                // over the next view.
                hideSoftKeyboard();
                finish();
                break;
            case R.id.tv_card_number:
                hideSoftKeyboard();
                showCardSelectOption();
                break;
        }
    }

    /**
     * Requests the user's bound cards, keeps only those whose cardType equals
     * BindCardManager.CARD_JIEJIKA, and preselects the first card that remains. On error only the
     * progress dialog is closed, so cardNumber keeps its initial value.
     */
    public void getBindCardList() {
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id))
                .get(new CustomCallback() {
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
                        // The parsed list replaces the field. Gson gives null for an empty body,
                        // and the next check handles that case.
                        bankCardBeanList = new Gson().fromJson(response, new TypeToken<ArrayList<BankCardBean>>() {
                        }.getType());
                        if (bankCardBeanList == null || bankCardBeanList.size() == 0) {
                            return;
                        }

                        // An iterator is used so that non-matching beans can be removed during the
                        // walk. Each kept bean appends its label, the bank name plus the last four
                        // card digits in parentheses, to bankCardList, which starts empty, so both
                        // lists stay at matching indexes.
                        Iterator<BankCardBean> iterator = bankCardBeanList.iterator();

                        while (iterator.hasNext()){
                            BankCardBean bankCardBean = iterator.next();
                            if(bankCardBean.cardType == BindCardManager.CARD_JIEJIKA){
                                bankCardList.add(bankCardBean.bankName + "(" + IdCardUtil.bankCardLast4Number(bankCardBean.bankCardNo) + ")");
                            }else{
                                iterator.remove();
                            }
                        }

                        // Every card was filtered out, so no card is preselected.
                        if(bankCardList.size() == 0){
                            return ;
                        }

                        // The first kept card's number is what the deposit request sends unless
                        // the picker changes it.
                        cardNumber = bankCardBeanList.get(0).bankCardNo;
                        tvCardNumber.setText(bankCardList.get(0));
                        // Shows the savings-card label when cardType is 1 and the credit-card
                        // label otherwise.
                        tv_card_type.setText(bankCardBeanList.get(0).cardType == 1 ? "储蓄卡" : "信用卡");

                    }
                });
    }



    /**
     * Checks and rounds the typed amount, then starts the deposit. The flow continues in
     * onActivityResult once the payment page returns.
     */
    private void getChongZhi() {

        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        String editableText = etMoney.getText().toString().trim();

        Logger.d("recharge money 1 :" + String.format("%.2f", Double.parseDouble(editableText)));

        // Rounds to two decimals with at least one integer digit and no grouping. For example, "5"
        // becomes "5.00" and "0.004" becomes "0.00", which the minimum check below then rejects.
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        String formatMoney = decimalFormat.format(Double.parseDouble(editableText));

        BigDecimal minMoney = new BigDecimal(MIN_MONEY);
        // Building the BigDecimal from the formatted string compares exact decimal values rather
        // than binary doubles, so "0.01" passes and "0.00" fails.
        BigDecimal money = new BigDecimal(formatMoney);

        if (money.compareTo(minMoney) < 0) {
            ToastUtils.showShort("输入金额大于等于" + MIN_MONEY);
            return;
        }

        showProgressDialog();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/wallet/deposit4QuickPay", UserManager.getUserBean().id))
                .param("money", formatMoney)
                .param("bankCardNo", cardNumber)
                .headerToken()
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        // Shows the callback's errorMessage when it is non-empty, and a generic
                        // failure message otherwise.
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getChongZhi：" + response);
                        dismissProgressDialog();
                        try {
                            // If the reply is not JSON, the exception is only printed and no
                            // payment page opens. optString yields an empty string when the url
                            // key is absent.
                            JSONObject jsonObject = new JSONObject(response);
                            Intent intent = new Intent(activity, AgentWebViewActivity.class)
                                    .putExtra("url", jsonObject.optString("url"));
                            // onActivityResult matches request code 1001 to treat the returned
                            // result as the payment outcome.
                            startActivityForResult(intent, 1001);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Builds a new picker on each tap and fills it from bankCardList. The selected index options1
     * is also used on bankCardBeanList, which works because the two lists share indexes.
     */
    private void showCardSelectOption() {
        //条件选择器初始化
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cardNumber = bankCardBeanList.get(options1).bankCardNo;
                tvCardNumber.setText(bankCardList.get(options1));
                tv_card_type.setText(bankCardBeanList.get(options1).cardType == 1 ? "储蓄卡" : "信用卡");
            }
        }).setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();

        // The picker opens with the first entry highlighted, whichever card is currently chosen,
        // because of setSelectOptions(0) above.
        pvCustomOptions.setPicker(bankCardList);
        pvCustomOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled here, and other codes go to the base class. RESULT_OK
        // closes this screen after a success message, a cancel leaves it open silently, and any
        // other code shows a failure message and stays.
        if (requestCode == 1001){
            if (resultCode == RESULT_OK) {     // 支付成功，返回结果
                ToastUtils.showShort("充值成功");
                finish();
            } else if (resultCode == RESULT_CANCELED) {      // 支付已取消
                return;
            } else {              // 支付失败
                ToastUtils.showShort("充值失败");
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
