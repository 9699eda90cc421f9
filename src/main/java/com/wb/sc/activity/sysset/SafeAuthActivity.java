/*
 * Shows whether the current user has a bound phone and a registered real name, and routes to the
 * card or real-name screen based on that status. init and getCurrentUser both label the two rows
 * from UserManager's user bean, and onViewClicked reads the same bean to choose a toast or the
 * next activity. When an EventWallet arrives, as IdAuthActivity posts after its refresh, the user
 * is fetched again and the labels are redrawn.
 */
package com.wb.sc.activity.sysset;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.UserBean;
import com.wb.sc.event.EventWallet;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

// 安全认证
public class SafeAuthActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_auth_result)
    TextView tvAuthResult;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_safe_auth;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("安全认证");
        // Only a status of exactly 1 counts as done; any other value shows the texts for adding
        // and registering.
        tvAuthResult.setText(UserManager.getUserBean().mobileBindStatus == 1 ? "已添加" : "去添加");
        tvSign.setText(UserManager.getUserBean().realNameAuthStatus == 1 ? "已登记" : "去登记");
    }

    @OnClick({R.id.ivLeft, R.id.ll_auth, R.id.ll_account_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_auth:
                // Only a status of 0 blocks the card screen. For example, a status of 2 opens
                // AddCardActivity here and IdAuthActivity from ll_account_safe.
                if (UserManager.getUserBean().realNameAuthStatus == 0) {
                    ToastUtils.showShort("请先实名认证然后再绑卡");
                } else {
                    startActivity(new Intent(SafeAuthActivity.this, AddCardActivity.class));
                }
                break;
            case R.id.ll_account_safe:
                if (UserManager.getUserBean().realNameAuthStatus == 1) {
                    ToastUtils.showShort("已经认证");
                } else {
                    startActivity(new Intent(SafeAuthActivity.this, IdAuthActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof EventWallet) {
            getCurrentUser();
        }
    }

    public void getCurrentUser() {
        // Sends the token header and replaces the stored user bean with the parsed response before
        // relabelling, so later clicks read the new statuses. A failure only logs the error and
        // keeps the old bean and labels.
        HttpUtils.build(this).load("/pr/api/v1/users/currentUser").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("获取用户信息失败" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("获取用户信息成功：" + response);
                UserBean bean = new Gson().fromJson(response, UserBean.class);
                UserManager.getInstance().setUserBean(bean);
                tvAuthResult.setText(UserManager.getUserBean().mobileBindStatus == 1 ? "已添加" : "去添加");
                tvSign.setText(UserManager.getUserBean().realNameAuthStatus == 1 ? "已登记" : "去登记");
            }
        });
    }
}
