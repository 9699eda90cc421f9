/*
 * Runs the payment screen for one payment order. It reads the order id, amount, goods type and
 * description from the launching Intent, then loads the wallet balance and the bound bank cards.
 * Tapping a pay-type row sets payType, and the confirm button dispatches on it: "0" posts a
 * quick-pay request and opens the returned page in a web view, "1" and "2" ask OrderManager for
 * order info and start the SDK call in getOrderInfoSuccess, and "3" checks the balance, applies
 * for a balance payment and confirms it with a code typed into a CodePopupWindow. Results come
 * back through mHandler, onActivityResult, the OrderManager callbacks or a PaySuccessEvent. Most
 * success paths post refresh events on EventBus and then finish.
 */
package com.wb.sc.activity.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.AgentWebViewActivity;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.activity.sysset.IdAuthActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.BankCardBean;
import com.wb.sc.entity.WalletBean;
import com.wb.sc.event.EcentRefreshOrder;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.event.EventWebViewReload;
import com.wb.sc.event.PaySuccessEvent;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.Constant;
import com.wb.sc.util.IdCardUtil;
import com.wb.sc.util.UserManager;
import com.wb.sc.util.pay.OrderManager;
import com.wb.sc.util.pay.ali.AlipayUtil;
import com.wb.sc.util.pay.ali.AuthResult;
import com.wb.sc.util.pay.ali.PayResult;
import com.wb.sc.util.pay.tl.TlPayUtil;
import com.wb.sc.util.pay.wx.WXPayUtils;
import com.wb.sc.widget.code.CodePopupWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class PaySelectActivity extends BaseActivity implements OrderManager.OrderInterface, OrderManager.PayInterface {


    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_tl)
    ImageView ivTl;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_default_card)
    TextView tvDefaultCard;
    @BindView(R.id.root)
    LinearLayout root;

    //===============================================

    WalletBean walletBean;
    /**
     * Replaced as a whole by the parsed response in getBindCardList, so it can become null as well
     * as empty; readers check both. Index i here matches index i in bankCardList.
     */
    List<BankCardBean> bankCardBeanList = new ArrayList<>();
    /**
     * Sent as bankCardNo in the quick-pay request. getBindCardList sets it to the first card, and
     * the picker changes it; it stays empty if no card is loaded.
     */
    String cardNumber = "";

    /**
     * This Handler is passed to AlipayUtil.payV2. A message with what 1 is read as a
     * payment-result map and what 2 as an authorization-result map; both are unchecked casts of
     * msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {// 支付结果
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" shows the success toast. Either toast reflects just the
                    // local result, because the server's asynchronous notice decides the real
                    // outcome.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }

                    // Runs for any local status and queries the result through OrderManager with
                    // the current payType. The answer arrives in getPayResultSuccess or
                    // getPayResultFail, which show a second toast of their own.
                    OrderManager.getPayResult(payType, PaySelectActivity.this);
                    break;
                }
                case 2: {// 授权结果
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PaySelectActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(PaySelectActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };
    /**
     * Display labels of bank name plus the number masked by IdCardUtil.bankCardTuomin. They are
     * appended in the same order as bankCardBeanList, so a picker index selects matching entries
     * in both lists.
     */
    List<String> bankCardList = new ArrayList<>();
    private String amount = "";
    private String desc = "";
    /**
     * FUKUAN is also the fallback in init when the Intent carries no GoodsType extra.
     */
    int goodsType = Constant.OderType.GoodsType.FUKUAN;
    private String bankCardNo = "";

    //=================================================
    String payType = "0";//（支付方式0：快捷支付，不需要转邀请，1：支付宝，2：微信，3余额支付）
    String orderInfo="";//信息
    /**
     * Inserted into the path of every paymentOrders request on this screen.
     */
    String paymentOrderId;//支付信息订单的ID

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void init() {
        // The extras are read before anything uses them. The description is shown only for FUKUAN;
        // any other goods type shows the recharge text instead.
        paymentOrderId = getIntent().getStringExtra("paymentOrderId");
        amount = getIntent().getStringExtra("amount");//金额
        goodsType = getIntent().getIntExtra("GoodsType", Constant.OderType.GoodsType.FUKUAN);//支付的类型
        desc = getIntent().getStringExtra("desc");//描述

        tv_amount.setText(amount + "元");
        tvTopTextTitle.setText("支付订单");
        if (goodsType == Constant.OderType.GoodsType.FUKUAN) {
            tv_desc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        } else {
            tv_desc.setText("充值");
        }

        // Both requests start together. getBindCardList shows the progress dialog and both
        // callbacks dismiss it, so whichever returns first hides it.
        getWallet();
        getBindCardList();
    }


    /**
     * Each pay-type row checks its own image, unchecks the other three and records payType, which
     * the confirm button reads. payType starts as "0", so confirming without tapping a row takes
     * the quick-pay path.
     */
    @OnClick({R.id.ivLeft, R.id.ll_pay_tl, R.id.tv_default_card, R.id.ll_pay_zfb, R.id.ll_pay_wx, R.id.ll_pay_yue, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft://退出
                finish();
                break;
            case R.id.ll_pay_tl://通联支付时调用
                ivTl.setImageResource(R.drawable.check);
                ivZfb.setImageResource(R.drawable.uncheck);
                ivWx.setImageResource(R.drawable.uncheck);
                ivYue.setImageResource(R.drawable.uncheck);
                payType = "0";
                break;
            case R.id.tv_default_card:
                showCardSelectOption();
                break;
            case R.id.ll_pay_zfb:
                ivTl.setImageResource(R.drawable.uncheck);
                ivZfb.setImageResource(R.drawable.check);
                ivWx.setImageResource(R.drawable.uncheck);
                ivYue.setImageResource(R.drawable.uncheck);
                payType = "1";
                break;
            case R.id.ll_pay_wx:
                ivTl.setImageResource(R.drawable.uncheck);
                ivZfb.setImageResource(R.drawable.uncheck);
                ivWx.setImageResource(R.drawable.check);
                ivYue.setImageResource(R.drawable.uncheck);
                payType = "2";
                break;
            case R.id.ll_pay_yue:
                ivTl.setImageResource(R.drawable.uncheck);
                ivZfb.setImageResource(R.drawable.uncheck);
                ivWx.setImageResource(R.drawable.uncheck);
                ivYue.setImageResource(R.drawable.check);
                payType = "3";
                break;
            case R.id.tv_confirm_pay://确认支付按钮
                // Types "1" and "2" do not pay here. They only request order info, and payment
                // starts in getOrderInfoSuccess.
                if (payType=="0") {
                    payByQuickPay();
                }else if (payType=="1") {

                    OrderManager.getOrderInfo(payType,PaySelectActivity.this);//获取订单信息

                }else if (payType=="2") {

                    OrderManager.getOrderInfo(payType,PaySelectActivity.this);//获取订单信息

                }else if (payType=="3") {
                    payByBalance();//余额支付
                }

                break;
        }
    }


    /**
     * Uses the same gate as payByQuickPay: a real-name status other than 1 opens IdAuthActivity,
     * and a null or empty card list opens AddCardActivity. Otherwise a picker over bankCardList
     * opens at index 0, and picking the second entry sets cardNumber to
     * bankCardBeanList.get(1).bankCardNo and shows its label.
     */
    private void showCardSelectOption() {

        if (UserManager.getUserBean().realNameAuthStatus != 1) {
            startActivity(new Intent(this, IdAuthActivity.class));
            return;
        } else {

            if (bankCardBeanList == null || bankCardBeanList.size() == 0) {
                startActivity(new Intent(this, AddCardActivity.class));
                return;
            }

        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cardNumber = bankCardBeanList.get(options1).bankCardNo;
                tvDefaultCard.setText(bankCardList.get(options1));
            }
        }).setContentTextSize(20).setDividerColor(0xFFCCCCCC).setSelectOptions(0).setBackgroundId(0x66000000).build();
        pickerView.setPicker(bankCardList);
        pickerView.show();

    }


    /**
     * Keeps the order info and routes on payType: "0" calls TlPayUtil.startPay, "1" calls
     * AlipayUtil.payV2 with mHandler to receive the result, and "2" builds and sends a WXPayUtils
     * request. Any other value does nothing.
     */
    @Override
    public void getOrderInfoSuccess(String orderInfo) {

        this.orderInfo=orderInfo;//订单信息

        switch(payType){
            case "0":
                TlPayUtil.startPay(this,orderInfo);
                break;
            case "1":
                AlipayUtil.payV2(this, mHandler,orderInfo);//阿里支付
                break;
            case "2":
                new WXPayUtils.WXPayBuilder().setAppId("123").setPartnerId("56465").setPrepayId("41515").setPackageValue("5153").setNonceStr("5645").setTimeStamp("56512").setSign("54615").build().toWXPayNotSign(PaySelectActivity.this, "123");
                break;

        }

    }

    /**
     * Left empty, so a failed order-info request leaves the screen as it was, with no message.
     */
    @Override
    public void getOrderInfoFail(String msg) {

    }

    /**
     * Handles three request codes: 1356 parses a JSON string from the "result" extra, while 1003
     * and 1004 look only at resultCode. Every other code goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 在支付完成后，利用该方法，接受返回的code以做出逻辑调整。
        String payRes = null, payAmount = null, payTime = null, payOrderId = null;
        if (1356 == requestCode) {// 通联手机控件支付
            if (data != null) {
                JSONObject object;
                try {
                    // getString throws JSONException when any of the four keys is missing. That
                    // skips the remaining reads and the OrderManager query and leaves the unread
                    // values null.
                    String pay_result = data.getExtras().getString("result");// 获得支付状态
                    object = new JSONObject(pay_result);
                    //=====调用查询接口==================================================================================================
                    payRes = object.getString("allinpay_pay_res");
                    payAmount = object.getString("payAmount");
                    payTime = object.getString("payTime");
                    payOrderId = object.getString("payOrderId");
                    OrderManager.getPayResult(payType,PaySelectActivity.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only that exact result value counts as success; a null from a failed parse shows
                // the failure dialog. This branch posts three refresh events and, unlike 1003 and
                // 1004, does not finish.
                if (payRes != null && payRes.equals("allinpay_pay_success")) {
                    showAppayRes("支付成功！");
                    EventBus.getDefault().post(new EcentRefreshOrder());
                    EventBus.getDefault().post(new EventWebViewReload());
                    EventBus.getDefault().post(new EventRefreshCarpool());

                } else {
                    showAppayRes("支付失败！");
                }
                Log.d("payResult", "payRes: " + payRes + "  payAmount: "
                        + payAmount + "  payTime: " + payTime + "  payOrderId: "
                        + payOrderId);

            }
        } else if (1003 == requestCode) {

            // Codes 1003 and 1004 are handled the same way. RESULT_OK toasts, posts two refresh
            // events and finishes; any other result code, including a cancel, toasts failure and
            // stays on the screen.
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new EcentRefreshOrder());
                EventBus.getDefault().post(new EventWebViewReload());
                finish();

            } else {
                ToastUtils.showShort("支付失败");
            }

        } else if (1004 == requestCode) {//通联web控件方式调起
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new EcentRefreshOrder());
                EventBus.getDefault().post(new EventWebViewReload());
                finish();
            } else {
                ToastUtils.showShort("支付失败");
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * A modal message with a single button whose null listener just closes the dialog.
     */
    public void showAppayRes(String result) {

        new AlertDialog.Builder(this).setMessage(result)
                .setPositiveButton("确定",
                        null).show();
    }

    /**
     * Ignores the payload and only toasts; the screen stays open.
     */
    @Override
    public void getPayResultSuccess(String payResult) {
        ToastUtils.showShort("支付成功");
    }

    @Override
    public void getPayResultFail(String msg) {
        ToastUtils.showShort("支付失败");
    }

    /**
     * Calls the superclass first so its event handling still runs. A PaySuccessEvent from anywhere
     * closes this screen.
     */
    @Override
    public void onEvent(Object eventObj) {
        super.onEvent(eventObj);
        if (eventObj instanceof PaySuccessEvent) {
            finish();
        }
    }



    /**
     * When the gate passes, posts the amount and cardNumber to the quickPay endpoint. The
     * response's "url" is opened in AgentWebViewActivity with request code 1004, so its outcome
     * returns to onActivityResult. optString yields "" when the key is absent.
     */
    private void payByQuickPay() {

        //已实名且绑定了银行卡可以进行快捷支付
        if (UserManager.getUserBean().realNameAuthStatus != 1) {
            startActivity(new Intent(this, IdAuthActivity.class));
        } else {
            if (bankCardBeanList == null || bankCardBeanList.size() == 0) {
                startActivity(new Intent(this, AddCardActivity.class));
            } else {
                showProgressDialog();
                HttpUtils.build(activity).load(String.format("/pr/api/v1/paymentOrders/%s/quickPay", paymentOrderId))
                        .param("amount", amount)//amount	支付金额，单位元	Y
                        .param("bankCardNo", cardNumber)//bankCardNo	卡号,Y
                        .postString(new CustomCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.e("getFukuan:" + e.getMessage());
                                dismissProgressDialog();
                                // errorMessage is a member inherited from CustomCallback and is
                                // preferred over the generic text when it is non-empty.
                                ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "支付失败");
                            }

                            @Override
                            public void onResponse(String content, int statusCode) {
                                Logger.d("getFukuan：" + content);
                                dismissProgressDialog();
                                try {
                                    // 响应中的 url 为通联收银台页面
                                    JSONObject jsonObject = new JSONObject(content);
                                    startActivityForResult(new Intent(activity, AgentWebViewActivity.class).putExtra("url", jsonObject.optString("url")), 1004);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
            }

        }

    }


    /**
     * 余额支付申请
     */
    private void payByBalance() {
        // Precondition: amount must be numeric text, or Double.parseDouble throws. The amount is
        // formatted to two decimals and compared with walletBean.money as BigDecimal: amount
        // "12.5" becomes "12.50", and against a balance of "10.00" compareTo returns 1, so the
        // insufficient-balance toast shows. A null walletBean, meaning not loaded yet or a failed
        // load, gives the same toast.
        String amountStr = amount;
        Logger.d("recharge money 1 :" + String.format("%.2f", Double.parseDouble(amountStr)));
        String userMoney = new DecimalFormat("####0.00").format(Double.parseDouble(amountStr));
        //比较支付金额和可用余额的大小，如果可用余额小于支付金额，则不能支付
        if (walletBean == null) {
            ToastUtils.showShort("余额不足");
            return;
        }
        BigDecimal balanceBigDecimal = new BigDecimal(walletBean.money);
        if (new BigDecimal(userMoney).compareTo(balanceBigDecimal) > 0) {
            ToastUtils.showShort("余额不足");
            return;
        }

        // The apply request carries only the order id in its path and the token header. The
        // popup's get-code button calls payByBalance again, so each new code request repeats the
        // balance check and the apply.
        HttpUtils.build(activity).load(String.format("/pr/api/v1/paymentOrders/%s/balancePayApply", paymentOrderId))
                .headerToken()
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("getBalance:" + e.getMessage());
                        ToastUtils.showShort("请求支付失败");

                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showShort(errorMessage);
                        }
                    }

                    @Override
                    public void onResponse(String content, int statusCode) {
                        Logger.d("getBalance：" + content);

                        // Because code is compared with integers, it resolves to a member
                        // inherited from CustomCallback, not a local. Status 200 or 204 opens the
                        // code popup; the statusCode parameter is not read.
                        if (code == 204 || code == 200) {
                            showCodePopupWindow();
                        } else {
                            ToastUtils.showShort("请求支付失败");
                        }
                    }
                });

    }

    //===============================================================


    /**
     * 获取钱包余额
     */
    public void getWallet() {
        // Parses the whole body as a WalletBean and shows its money after a ￥ sign. An empty body
        // leaves walletBean unchanged, which is null at start, and payByBalance then reports an
        // insufficient balance.
        HttpUtils
                .build(PaySelectActivity.this)
                .load(String.format("/pr/api/v1/users/%s/wallet", UserManager.getUserBean().id))
                .headerToken()
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("getWallet onError:" + e.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "网络请求失败");
                    }

                    @Override
                    public void onResponse(String content, int statusCode) {
                        Logger.d("getWallet onResponse：" + content);
                        dismissProgressDialog();
                        if (!TextUtils.isEmpty(content)) {
                            walletBean = new Gson().fromJson(content, WalletBean.class);
                            if (walletBean != null) {
                                tvBalance.setText("￥" + walletBean.money);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户绑定的银行卡列表
     */
    public void getBindCardList() {
        // Parses the body as a list of BankCardBean. A null or empty result shows the no-card text
        // and leaves cardNumber empty; otherwise labels are built and the first card is
        // preselected.
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id)).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("getBindCardList onError");
                e.printStackTrace();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String content, int statusCode) {
                Logger.d("getBindCardList onResponse：" + content);
                dismissProgressDialog();
                // Gson returns null for an empty body, which the check below handles.
                bankCardBeanList = new Gson().fromJson(content, new TypeToken<ArrayList<BankCardBean>>() {
                }.getType());
                if (bankCardBeanList == null || bankCardBeanList.size() == 0) {
                    tvDefaultCard.setText("暂未绑卡");
                    return;
                }
                for (BankCardBean bean : bankCardBeanList) {
                    bankCardList.add(bean.bankName + ":" + IdCardUtil.bankCardTuomin(bean.bankCardNo));
                }
                cardNumber = bankCardBeanList.get(0).bankCardNo;
                tvDefaultCard.setText(bankCardList.get(0));
            }
        });
    }

    /**
     * 余额支付确认
     */
    private void requsetPayByBalance(String code) {

        // An empty code only prompts and sends nothing. Otherwise the user's mobile number and the
        // code are posted to the balancePay endpoint.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        showProgressDialog();
        HttpUtils.build(activity).load(String.format("/pr/api/v1/paymentOrders/%s/balancePay", paymentOrderId))
                .param("phone", UserManager.getUserBean().mobile)//phone	手机号	Y
                .param("verificationCode", code)//verificationCode	验证码	Y
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("payByBalance:" + e.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "支付失败");
                    }

                    @Override
                    public void onResponse(String content, int statusCode) {
                        Logger.d("payByBalance：" + content);
                        dismissProgressDialog();
                        // Inside this callback, code means the inherited numeric member, which
                        // shadows the String parameter of the same name; this is why it can be
                        // compared with 204 and 200.
                        if (code == 204 || code == 200) {
                            ToastUtils.showShort("支付成功");
                            // The popup is dismissed before finish, so its dismiss listener
                            // restores the window alpha.
                            if (codePopupWindow != null && codePopupWindow.isShowing()) {
                                codePopupWindow.dismiss();
                            }
                            EventBus.getDefault().post(new EcentRefreshOrder());
                            EventBus.getDefault().post(new EventWebViewReload());
                            finish();
                        } else {
                            ToastUtils.showShort("支付失败");
                        }

                    }
                });
    }

    /**
     * Created on first use in showCodePopupWindow and reused for every retry, so its listeners are
     * attached only once.
     */
    CodePopupWindow codePopupWindow;

    /**
     * The first call creates the popup, wires confirm to requsetPayByBalance with the typed code,
     * and wires get-code to payByBalance. Every call then runs startRequestCode, and only a popup
     * that is not yet showing is shown anchored at root, with dimming added.
     */
    private void showCodePopupWindow() {

        if (codePopupWindow == null) {
            codePopupWindow = new CodePopupWindow(this);
            codePopupWindow.setConfirmBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认支付余额
                    requsetPayByBalance(codePopupWindow.getCode());
                }
            });
            codePopupWindow.setGetCodeBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payByBalance();
                }
            });
        }
        codePopupWindow.startRequestCode();
        if (!codePopupWindow.isShowing()) {
            //设置屏幕透明度为0.4
            codePopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            codePopupWindow.showPopupWindow(root);
            // Every dismiss restores full window opacity through recoveryAlpha.
            codePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    recoveryAlpha();
                }
            });//设置屏幕透明度恢复1.0

            // Dims the activity window to alpha 0.4 only if the show took effect.
            if (codePopupWindow.isShowing()) {
                WindowManager.LayoutParams windowManager = getWindow().getAttributes();
                float alpha = 0.4f;
                windowManager.alpha = alpha;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(windowManager);
            }

        }

    }

    /**
     * Sets the window alpha back to 1.0, undoing the 0.4 set while the popup was showing.
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        float alpha = 1.0f;
        windowManager.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(windowManager);
    }



}
