/*
 * Holds two separate requests. btn_get_code formats the mobile into SEND_CODE and posts it.
 * btn_next formats the SMS code into CHECK_CODE and issues a GET; on success it carries both
 * values to the next step as the extras "mobile" and "code". Only the check shows the progress
 * dialog, and the send reports only failures. Both requests are tagged with this activity and
 * cancelled in onDestroy.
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

import okhttp3.Call;

/**
 * 注册, the first step: the mobile and its SMS code; once the code is verified, SelectCommMapActivity
 * follows with both.
 */
public class RegisterActivity extends BaseActivity {
    private EditText etMobile;
    private EditText etCode;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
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
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });
    }

    private void sendCode() {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // String.format places the mobile into the address built from the SEND_CODE pattern, so no
        // parameter is added separately.
        HttpUtils.build(this).load(String.format(ServiceCode.SEND_CODE, mobile)).postStringWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The order of messages is: the server's errorMessage first, then 用户已存在 for code
                // 403, else 验证码发送失败. For example, 403 with an empty message shows 用户已存在, and 500
                // with an empty message shows 验证码发送失败.
                if (code > 0) {
                    ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage
                            : code == 403 ? "用户已存在" : "验证码发送失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
            }
        }, this);
    }

    private void checkCode() {
        // Declared final because both values are read inside the callback that starts the next
        // screen.
        final String mobile = etMobile.getText().toString().trim();
        final String smsCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        showProgressDialog();
        // Only the code is formatted into CHECK_CODE; the mobile is not part of this check
        // request.
        HttpUtils.build(this).load(String.format(ServiceCode.CHECK_CODE, smsCode)).getWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissProgressDialog();
                if (code > 0) {
                    ToastUtils.showShort(TextUtils.isEmpty(errorMessage) ? "验证码错误" : errorMessage);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // This screen is not finished, so Back from SelectCommMapActivity returns to it.
                startActivity(new Intent(RegisterActivity.this, SelectCommMapActivity.class)
                        .putExtra("mobile", mobile).putExtra("code", smsCode));
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // Cancels both kinds of request still pending under this activity's tag.
        HttpUtils.cancel(this);
        super.onDestroy();
    }
}
