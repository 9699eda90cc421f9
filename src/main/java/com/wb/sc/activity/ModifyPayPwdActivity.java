/*
 * Screen for changing the payment password. After the base activity sets the layout and binds the
 * views, init sets the title, registers the activity as the PasswordView's listener and draws the
 * entry in underline mode. The back icon closes the screen, and the password callbacks only write
 * to the debug log.
 */
package com.wb.sc.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.widget.PasswordView;

public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener, PasswordView.PasswordListener {


    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String tag = getClass().getSimpleName();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("修改支付密码");
        passwordView.setPasswordListener(this);
        passwordView.setMode(PasswordView.Mode.UNDERLINE);
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void passwordChange(String changeText) {
        // changeText is the typed password and is kept out of the debug log.
        Log.d(tag, "passwordChange");
    }

    @Override
    public void keyEnterPress(String password, boolean change) {

    }

    @Override
    public void passwordComplete() {
        Log.d(tag, "passwordComplete");
    }
}
