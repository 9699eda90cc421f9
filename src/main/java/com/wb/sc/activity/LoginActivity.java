/*
 * Checks both fields locally before any request, then chains two network steps: the login post
 * and, only after its token is saved, the user load. The progress dialog is shown once before the
 * post. It is dismissed on each of the four ways out: HTTP error, a reply without a readable
 * token, user load success and user load failure. The post is tagged with this activity, which
 * lets onDestroy cancel it if it is still pending.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceCode;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.LoginManager;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: mobile and password; the token is stored, the current user loaded, then MainActivity. 注册 opens
 * RegisterActivity.
 */
public class LoginActivity extends BaseActivity {
    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    private void login() {
        // The mobile is trimmed but the password is taken exactly as typed, so spaces in a
        // password are sent.
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        showProgressDialog();
        HttpUtils.build(this).load(ServiceCode.LOGIN)
                .param("mobile", mobile)
                .param("password", password)
                .postStringWithTag(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // code and errorMessage are fields inherited from CustomCallback, and they
                        // are read only after super.onError has run.
                        super.onError(call, e, id);
                        dismissProgressDialog();
                        // Nothing is shown unless code is positive. A positive code shows the
                        // server's message, or 手机号或密码错误 when that message is empty.
                        if (code > 0) {
                            ToastUtils.showShort(TextUtils.isEmpty(errorMessage) ? "手机号或密码错误" : errorMessage);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // getString throws JSONException when the reply is not JSON or has no
                            // token. In that case no token is stored and the screen stays open.
                            TokenManager.setToken(new JSONObject(response).getString("token"));
                        } catch (JSONException e) {
                            dismissProgressDialog();
                            ToastUtils.showShort("登录失败");
                            return;
                        }
                        // Runs only after setToken succeeded, and MainActivity opens only if the
                        // user also loads.
                        LoginManager.getInstance().getCurrentUser(LoginActivity.this, new LoginManager.GetUserCallback() {
                            @Override
                            public void onSuccess() {
                                dismissProgressDialog();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes the login screen, so Back from MainActivity
                                // does not return to it.
                                finish();
                            }

                            @Override
                            public void onFail() {
                                // On this failure the token stays stored and the user remains on
                                // this screen.
                                dismissProgressDialog();
                                ToastUtils.showShort("获取用户信息失败");
                            }
                        });
                    }
                }, this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request tagged with this activity before the screen is torn down.
        HttpUtils.cancel(this);
        super.onDestroy();
    }
}
