/*
 * Lets the signed-in user change their login password. The back icon finishes the screen; the
 * submit button runs modify, which validates the three trimmed fields and stops at the first
 * failing check with a toast. When all checks pass it shows a progress dialog and sends a PUT with
 * oldPassword and password to the password path for the current user's id. Success toasts and
 * finishes the screen; failure toasts the error text, using a specific message when a 401 reports
 * a wrong old password.
 */
package com.wb.sc.activity;

import android.text.TextUtils;
import android.view.View;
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
import com.wb.sc.widget.CustomEditText;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登陆密码
 */
public class ModifyLoginPwdActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.et_oldpwd)
    CustomEditText etOldpwd;
    @BindView(R.id.et_newpwd)
    CustomEditText etNewpwd;
    @BindView(R.id.et_confirm)
    CustomEditText etConfirm;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_loginpwd;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("修改密码");
    }

    @OnClick({R.id.ivLeft, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_create:
                modify();
                break;
        }
    }

    private void modify() {
        // Inputs are trimmed, so surrounding spaces are neither counted nor sent; "  12345 "
        // becomes "12345".
        final String oldPwd = etOldpwd.getText().toString().trim();
        final String newPwd = etNewpwd.getText().toString().trim();
        final String confirm = etConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入当前密码");
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        // The minimum is six characters after trimming: "12345" stops here, "123456" passes.
        if (newPwd.trim().length() < 6) {
            ToastUtils.showShort("请输入至少六位的新密码");
            return;
        }

        if (TextUtils.isEmpty(confirm)) {
            ToastUtils.showShort("请再次输入新密码");
            return;
        }

        // Checked before the confirmation match, so typing the old password into all three fields
        // reports the same-password message.
        if (oldPwd.equals(newPwd)) {
            ToastUtils.showShort("新密码和当前密码相同，请重新输入");
            return;
        }

        //验证新密码和验证密码一致
        if (!newPwd.equals(confirm)) {
            ToastUtils.showShort("两次输入的新密码不一致");
            return;
        }

        showProgressDialog();
        // UserManager.getUserBean() must return a user here, since its id fills the %s in the
        // path.
        HttpUtils.build(activity).load(String.format("pr/api/v1/users/%s/password", UserManager.getUserBean().id))
                .contentType(MediaType.parse("application/json; charset=utf-8")).param("oldPassword", oldPwd)
                .param("password", newPwd)
                .put(new CustomCallback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // On a 401 the body is read and parsed here; an OkHttp response body can
                        // be read only once, so it is consumed at this point. When errorKey marks
                        // the old password as wrong, errorMessage is set and false is returned; a
                        // missing key, bad JSON or any other error key falls through to the base
                        // check.
                        try {
                            if (response.code() == 401) {
                                String pr = response.body().string();
                                JSONObject ob = new JSONObject(pr);
                                String errorKey = ob.getString("errorKey");
                                if ("smartCommunity.errorCode.oldPassword.incorrect".equals(errorKey)) {
                                    errorMessage = "原密码错误";
                                    return false;
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("modify fail:"+e.getMessage());
                        dismissProgressDialog();
                        // Shows errorMessage when validateReponse filled it, otherwise the generic
                        // failure text; TextUtils.isEmpty also covers null.
                        ToastUtils.showShort(TextUtils.isEmpty(errorMessage)?"修改失败":errorMessage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("modify success："+response);
                        dismissProgressDialog();
                        ToastUtils.showShort("修改成功");
                        // The screen closes only after a successful response, so a failed request
                        // leaves the entered fields in place for another try.
                        finish();
                    }
                });
    }
}
