/*
 * Fills in the signed-in user's mobile and display name from UserManager. All three menu rows open
 * one web page of the payment service in AgentWebViewActivity, with the current token in the
 * page's query.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.UserBean;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.UserManager;

/**
 * Pay-password menu, opened from the wallet once a pay password is set: the account it belongs to,
 * and setting, changing or resetting it on the payment service's page.
 */
public class SetPwdActivityNew extends BaseActivity {
    TextView tvTopTextTitle;
    ImageView ivTopImageTitle;
    TextView btnTopRight;
    ImageView ivRight;
    RelativeLayout topBar;
    TextView tvMobile;
    TextView tvNickname;
    LinearLayout llSet;
    LinearLayout llModify;
    LinearLayout llRepeat;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_pwd_new;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("支付密码");
        // The user is read without a null check, so this screen needs a loaded user before it
        // opens.
        UserBean user = UserManager.getUserBean();
        tvMobile.setText(user.mobile);
        // nickName is used only when it is non-null and non-empty; for example, nickName "" falls
        // back to name.
        tvNickname.setText(user.nickName != null && !user.nickName.isEmpty() ? user.nickName : user.name);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // The three rows fall through to one branch, so set, change and reset all open the
            // same page.
            case R.id.ll_set:
            case R.id.ll_modify:
            case R.id.ll_repeat:
                // ServiceUrlManager turns the relative path into a full address, and the token is
                // concatenated into the query as it stands.
                String url = ServiceUrlManager.getServiceAbsUrl("/pr/payment/front/setPayPwd?token=" + TokenManager.getToken());
                startActivity(new Intent(this, AgentWebViewActivity.class).putExtra("url", url));
                break;
        }
    }
}
