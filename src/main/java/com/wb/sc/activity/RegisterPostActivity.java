/*
 * Saves the password into the RegisterManager singleton, then posts to REGISTER with that same
 * instance handed over as the request's argument. On success it clears back to LoginActivity and
 * finishes; on failure it shows a toast and stays open. The earlier steps' values are expected to
 * be in RegisterManager already, since only the password is set here.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceCode;
import com.wb.sc.util.RegisterManager;

import okhttp3.Call;

/**
 * 注册, the last step: the password, then what RegisterManager holds is posted as the new user; on
 * success the login screen follows.
 */
public class RegisterPostActivity extends BaseActivity {
    private EditText etPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_post;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTopTextTitle)).setText("注册");
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // Must come before the post, because the RegisterManager instance passed to postString
        // below has to hold the password already.
        RegisterManager.getInstance().setPassword(password);
        showProgressDialog();
        HttpUtils.build(this).load(ServiceCode.REGISTER).postString(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissProgressDialog();
                // Shown on every failure, code 0 included, unlike the other screens, which check
                // code > 0 first. 403 becomes 用户已存在 and any other code becomes 注册失败.
                ToastUtils.showShort(code == 403 ? "用户已存在" : "注册失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                ToastUtils.showShort("注册成功");
                Intent intent = new Intent(RegisterPostActivity.this, LoginActivity.class);
                // If a LoginActivity is already in the task, as when registration began from its
                // 注册 link, CLEAR_TOP closes the registration screens above it instead of stacking
                // a second login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, RegisterManager.getInstance());
    }
}
