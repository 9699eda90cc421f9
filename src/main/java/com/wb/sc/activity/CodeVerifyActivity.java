/*
 * Collects a verification code and then completes either a balance payment or a wallet withdrawal,
 * chosen by the payType extra: "3" pays the order from the balance and "4" withdraws. Both
 * requests send the user's phone, the trimmed code and the paymentOrderId extra. On a response
 * both report to the calling screen through the activity result and then finish.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;

import okhttp3.Call;

public class CodeVerifyActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.et_code)
    EditText etCode;

    String paymentOrderId;
    /**
     * Read once in init; only "3" and "4" make the next button send a request.
     */
    String payType;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_code_verify;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("余额支付");

        payType=getIntent().getStringExtra("payType");
    }

    @OnClick({R.id.tv_getcode,R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_getcode:
                // A balance payment's code is sent by applying for the payment again, as the
                // cashier does; a withdrawal's apply needs the card and amount, which this screen
                // is not given.
                if ("3".equals(payType)) {
                    applyBalancePay();
                }
                break;
            case R.id.btn_next:
                if(payType.equals("3")){
                    payByBalance();
                }else if (payType.equals("4")){
                    getWithDraw();
                }
                break;
        }
    }

    private void applyBalancePay(){
        // The order id is read from the intent on each call; for example, id 7 gives
        // /pr/api/v1/paymentOrders/7/balancePayApply.
        HttpUtils.build(activity).load(String.format("/pr/api/v1/paymentOrders/%s/balancePayApply",getIntent().getStringExtra("paymentOrderId")))
                .headerToken()
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        Logger.e("applyBalancePay:"+e.getMessage());
                        // Uses the error message held by the callback and falls back to a generic
                        // request-failed text when that message is empty.
                        ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "请求支付失败");
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        // A successful apply is only logged, and nothing on screen changes.
                        Logger.d("applyBalancePay："+response);
                    }
                });
    }

    private void payByBalance(){
        showProgressDialog();
        HttpUtils.build(activity).load(String.format("/pr/api/v1/paymentOrders/%s/balancePay",getIntent().getStringExtra("paymentOrderId")))
                .param("phone", UserManager.getUserBean().mobile)
                .param("verificationCode",etCode.getText().toString().trim())
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        Logger.e("payByBalance:"+e.getMessage());
                        // On a request error no result is set and the screen stays open, so the
                        // user can correct the code and press next again.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        Logger.d("payByBalance："+response);

                        dismissProgressDialog();
                        // code is the status held by the callback; 200 and 204 both count as a
                        // paid order, and any other status returns -2 to the caller.
                        if(code==204||code==200){
                            ToastUtils.showShort("支付成功");
                            Intent intent = new Intent();
                            // The result is set before finish so that the caller receives
                            // RESULT_OK in onActivityResult.
                            setResult(RESULT_OK,intent);
                            finish();
                        }else{
                            Intent intent = new Intent();
                            // -2 is a distinct failure result, so the caller can tell a rejected
                            // payment apart from backing out, which yields RESULT_CANCELED.
                            setResult(-2,intent);
                            finish();
                            ToastUtils.showShort("支付失败");
                        }
                    }
                });

    }

    private void getWithDraw(){
        showProgressDialog();
        // Unlike the payment request, the path carries the user id and the order id is sent as a
        // form parameter.
        HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/wallet/withdraw", UserManager.getUserBean().id))
                .param("phone",UserManager.getUserBean().mobile)
                .param("verificationCode",etCode.getText().toString().trim())
                .param("paymentOrderId",getIntent().getStringExtra("paymentOrderId"))
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        Logger.e("getWithDraw:"+e.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showShort("提现失败");
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        Logger.d("getWithDraw："+response);
                        dismissProgressDialog();
                        if(code==204||code==200){
                            ToastUtils.showShort("提现成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }else{
                            Intent intent = new Intent();
                            setResult(-2,intent);
                            finish();
                            ToastUtils.showShort("提现失败");
                        }
                    }
                });
    }
}
