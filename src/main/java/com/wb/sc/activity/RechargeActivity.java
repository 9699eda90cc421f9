/*
 * Lets the user pick one of six preset recharge amounts from a two-column grid and passes the
 * chosen value to RechargeConfirmActivity as the "amount" extra. The current balance arrives as
 * the "money" intent extra and is shown on open. getWallet can refresh the balance from the wallet
 * endpoint. Selection state lives in the adapter, and recharge() reads the adapter's last pressed
 * index to look up the matching entry in dataList.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.RechargeAdapteer;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.RechargeBean;
import com.wb.sc.entity.WalletBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.FormaterUtil;
import com.wb.sc.util.UserManager;

import java.util.ArrayList;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    /**
     * Each entry holds a display label and the plain numeric string that is passed on. Adapter
     * positions index into this list, so its order must match what the adapter was given.
     */
    ArrayList<RechargeBean> dataList = new ArrayList<>();
    RechargeAdapteer rechargeAdapteer;

    String balance;

    public String topUp = "0";


    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_recharge;
    }

    @Override
    protected void init() {
        // getStringExtra gives null when the caller omitted "money", and the balance view then
        // shows nothing.
        balance = getIntent().getStringExtra("money");
        tvBalance.setText(balance);
        tvTopTextTitle.setText("账户充值");

        dataList.add(new RechargeBean("100元","100"));
        dataList.add(new RechargeBean("200元","200"));
        dataList.add(new RechargeBean("300元","300"));
        dataList.add(new RechargeBean("500元","500"));
        dataList.add(new RechargeBean("1000元","1000"));
        dataList.add(new RechargeBean("2000元","2000"));
        // The grid's size does not depend on its contents, so RecyclerView can skip re-measuring
        // itself when items change.
        recylerview.setHasFixedSize(true);
        recylerview.setLayoutManager(new GridLayoutManager(this, 2));
        // 加载适配器
        recylerview.setAdapter(rechargeAdapteer = new RechargeAdapteer());
        // The adapter gets dataList in this same order, which recharge() relies on when it maps
        // the pressed index back.
        rechargeAdapteer.replaceAll(dataList);

        double money = 12345666.3456;

        FormaterUtil.formatMoney(money);
    }


    @OnClick({R.id.btn_recharge,R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                recharge();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }


    public void recharge() {
        // A negative index means nothing has been pressed yet. For example, pressing the third
        // tile gives 2, which maps to the "300元" entry and sends "300".
        int position = rechargeAdapteer.getLastPressIndex();
        if(position < 0) {
            ToastUtils.showShort("请选择充值金额");
        }else{
            RechargeBean bean = dataList.get(position);
            Intent intent = new Intent(this, RechargeConfirmActivity.class);
            // Only the numeric string is sent, not the label, and the confirm screen puts it in
            // its amount field.
            intent.putExtra("amount", bean.money);
            startActivity(intent);
        }
    }

    /**
     * Fetches the current user's wallet with the auth token header and replaces the balance text
     * with the parsed money field. On failure the stack trace is only printed and the old balance
     * stays on screen.
     */
    public void getWallet() {

        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/wallet", UserManager.getUserBean().id))
                .headerToken()
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getWallet：" + response);
                        WalletBean walletBean = new Gson().fromJson(response, WalletBean.class);
                        // Gson returns null for an empty body, so this check keeps the old balance
                        // in that case.
                        if (walletBean != null) {
                            tvBalance.setText(walletBean.money);
                        }
                    }
                });
    }

}
