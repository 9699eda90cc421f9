/*
 * Wallet screen. init sets the title, and each onResume hides the pay-password tip, refetches the
 * wallet with getWallet and asks BindCardManager to request the bound cards. getWallet stores the
 * parsed WalletBean and shows the balance and this month's spending with two decimals.
 * onViewClicked routes taps. Recharge and withdrawal first require real-name status 1, a bound
 * card and a bound debit card, and send the user to IdAuthActivity or AddCardActivity at the first
 * check that fails. Two helpers build confirm dialogs that lead to those same screens.
 */
package com.wb.sc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.activity.sysset.IdAuthActivity;
import com.wb.sc.activity.sysset.SafeAuthActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.WalletBean;
import com.wb.sc.event.EventWallet;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.BindCardManager;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.UserManager;

import java.text.DecimalFormat;

import okhttp3.Call;

public class WalletActivity extends BaseActivity {
    /**
     * Holds the last parsed wallet response; it is null until getWallet first parses a body, and
     * later successful responses replace it.
     */
    WalletBean walletBean;
    @BindView(R.id.ll_paypwd)
    LinearLayout llPaypwd;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.ll_set_paypwd_tips)
    LinearLayout ll_set_paypwd_tips;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.tv_auth_result)
    TextView tvAuthResult;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_set)
    TextView tvSet;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();

        ll_set_paypwd_tips.setVisibility(View.GONE);
        // Because these requests run on every return to the screen, changes made in the screens
        // launched from here show up when the user comes back.
        getWallet();
        BindCardManager.getInstance().requestBindCards(WalletActivity.this);
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        // Any other event type is only passed on to the base class.
        if (data instanceof EventWallet) {
            LoginManager.getInstance().getCurrentUser(this, null);
        }
    }

    /**
     * Each id listed here has a case below; an id added here without a matching case would do
     * nothing when tapped.
     */
    @OnClick({R.id.ivLeft, R.id.ll_account, R.id.ll_withdraw, R.id.ll_paypwd, R.id.ll_history, R.id.ll_auth, R.id.ll_account_safe, R.id.ll_card_list, R.id.ll_safe_auth, R.id.tv_set, R.id.ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_account:
                // Any status other than 1 counts as not verified, so 0 or 2 both lead to
                // IdAuthActivity.
                int status = UserManager.getUserBean().realNameAuthStatus;
                if (status != 1) {
                    startActivity(new Intent(WalletActivity.this, IdAuthActivity.class));
                    return;
                }
                // The checks run in a fixed order and return at the first failure, so a user with
                // no card never reaches the debit-card check.
                boolean has = BindCardManager.getInstance().hasCardForBinded();
                if (!has) {
                    startActivity(new Intent(WalletActivity.this, AddCardActivity.class));
                    return;
                }

                boolean isDebit = BindCardManager.getInstance().hasBindDebitCard();
                if (!isDebit) {
                    startActivity(new Intent(WalletActivity.this, AddCardActivity.class));
                    return;
                }

                // Recharge always starts with the fixed amount "0.00".
                Intent intent = new Intent(this, RechargeConfirmActivity.class);
                intent.putExtra("amount", "0.00");
                startActivity(intent);

                break;
            case R.id.ll_withdraw:
                // This is the same gate as ll_account, followed by a wallet check before
                // withdrawal is offered.
                int statusH = UserManager.getUserBean().realNameAuthStatus;
                if (statusH != 1) {
                    startActivity(new Intent(WalletActivity.this, IdAuthActivity.class));
                    return;
                }
                boolean hasH = BindCardManager.getInstance().hasCardForBinded();
                if (!hasH) {
                    startActivity(new Intent(WalletActivity.this, AddCardActivity.class));
                    return;
                }

                boolean isDebitH = BindCardManager.getInstance().hasBindDebitCard();
                if (!isDebitH) {
                    startActivity(new Intent(WalletActivity.this, AddCardActivity.class));
                    return;
                }
                // walletBean is null until getWallet answers, so a tap before then does nothing.
                if (walletBean == null) {
                    return;
                }
                Intent intent1 = new Intent(this, WithdrawActivity.class);

                // The raw money string from the response is passed on, not the two-decimal text
                // shown in tvBalance.
                intent1.putExtra("balance", walletBean.money);
                startActivity(intent1);


                break;
            case R.id.ll_paypwd:
                // SetPwdActivityNew is reached only when payPasswordNotSet is false.
                if (UserManager.getUserBean().payPasswordNotSet) {
                    //如果未设置密码，则跳转到H5;
                    String lUrl = "/pr/payment/front/setPayPwd?token=" + TokenManager.getToken();
                    // The token is appended to the relative path before it is made absolute, so
                    // the web page receives the current token in its query string.
                    String url = ServiceUrlManager.getServiceAbsUrl(lUrl);
                    startActivity(new Intent(activity, AgentWebViewActivity.class).putExtra("url", url));
                    return;
                }
                activity.startActivity(new Intent(activity, SetPwdActivityNew.class));
                break;
            case R.id.ll_protocol:
                startActivity(new Intent(this, AgentWebViewActivity.class).putExtra("url",
                        "file:///android_asset/agreement.html"));
                break;
            case R.id.ll_history:
                activity.startActivity(new Intent(activity, PaypayeeActivity.class));
                break;


            case R.id.ll_auth:
                startActivity(new Intent(this, AddCardActivity.class));
                break;
            case R.id.ll_account_safe:
                startActivity(new Intent(this, IdAuthActivity.class));
                break;
            case R.id.ll_card_list:
                startActivity(new Intent(this, CardListActivity.class));
                break;
            case R.id.ll_safe_auth:
                startActivity(new Intent(this, SafeAuthActivity.class));
                break;
            // tv_set always opens the web page, whatever payPasswordNotSet holds.
            case R.id.tv_set:
                String lUrl = "/pr/payment/front/setPayPwd?token=" + TokenManager.getToken();
                String url = ServiceUrlManager.getServiceAbsUrl(lUrl);
                startActivity(new Intent(activity, AgentWebViewActivity.class).putExtra("url", url));
                break;
        }
    }


    public void getWallet() {
        // The path embeds the current user's id. Errors are only logged, which leaves walletBean
        // and the views as they were.
        HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/wallet", UserManager.getUserBean().id)).headerToken().get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.e("processRecieve 2:" + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                Logger.d("processRecieve 2：" + s);
                // An empty body leaves the previous walletBean and the displayed values unchanged.
                if (!TextUtils.isEmpty(s)) {
                    walletBean = new Gson().fromJson(s, WalletBean.class);
                    if (walletBean != null) {
                        // money is parsed as a double and shown with two decimals, so "12.5"
                        // becomes "12.50". A null value makes parseDouble throw
                        // NullPointerException inside the callback, and a non-numeric one throws
                        // NumberFormatException.
                        tvBalance.setText(new DecimalFormat("0.00").format(Double.parseDouble(walletBean.money)));
                        // DecimalFormat uses half-even rounding and no grouping separator, so
                        // "1234.567" shows as "1234.57".
                        tvConsume.setText(new DecimalFormat("0.00").format(Double.parseDouble(walletBean.totalPayForCurrentMonth)));
                    }
                }
            }
        });
    }

    /**
     * Builds a prompt with confirm and cancel buttons; confirm dismisses it and opens
     * IdAuthActivity, and cancel only dismisses it.
     */
    private void showAuthDialog() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("请先实名认证").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(WalletActivity.this, IdAuthActivity.class));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Works the same way as showAuthDialog, except that confirm opens AddCardActivity for binding
     * a card.
     */
    private void showBindCardDialog() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("请先绑定银行卡").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(WalletActivity.this, AddCardActivity.class));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


}
