/*
 * Lets the signed-in user bind the phone shown on screen with an SMS code and then register a real
 * name and ID number. The SMS button starts a countdown on itself and asks the server to send a
 * code. The auth button starts a chain: bindPhone posts the code, its success calls getIdAuth, and
 * that success calls refreshUserInfo. Each request path uses the id from UserManager's current
 * user bean. After a successful refresh the activity opens AddCardActivity, posts an EventWallet
 * that SafeAuthActivity answers by reloading the user, and closes.
 */
package com.wb.sc.activity.sysset;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.event.EventWallet;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.CountDownTimerUtils;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.CustomEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

// 实名认证  验证码
public class IdAuthActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.et_name)
    CustomEditText etName;
    @BindView(R.id.et_id_number)
    CustomEditText etIdNumber;
    @BindView(R.id.btn_to_auth)
    Button btnToAuth;
    @BindView(R.id.ime_sms_verify_btn)
    Button imeSmsVerifyBtn;
    @BindView(R.id.ime_sms_verify_et)
    CustomEditText imeSmsVerifyEt;
    @BindView(R.id.ime_sms_verify_show)
    TextView ime_sms_verify_show;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_id_auth;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("实名认证");
        // Shows the mobile stored on the current user bean; the code request is made for this
        // user's id, not for a number typed here.
        ime_sms_verify_show.setText(UserManager.getUserBean().mobile);
    }

    @OnClick({R.id.ivLeft, R.id.btn_to_auth, R.id.ime_sms_verify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ime_sms_verify_btn:
                // The countdown gets the button, 60000 ms and 1000 ms, and it starts before the
                // request, so it runs whether or not sendCode succeeds.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(imeSmsVerifyBtn, 60000L, 1000L);
                mCountDownTimerUtils.start();
                sendCode();//发送验证码
                break;
            case R.id.btn_to_auth:
                // Only the phone binding runs directly; the name and ID checks in getIdAuth happen
                // after the server accepts the code.
                bindPhone();
                break;
            default:
                break;
        }
    }

    //实名认证
    public void getIdAuth() {

        // The name is checked before the ID number, so with both fields empty only the name prompt
        // appears.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {//姓名为空则提示
            ToastUtils.showShort("请输入姓名");
            return;
        } else if (TextUtils.isEmpty(etIdNumber.getText().toString().trim())) {//身份证号为空则提示
            ToastUtils.showShort("请输入身份证号");
            return;
        } else {

            // The dialog stays up through the refresh that follows success and is dismissed in
            // onError here or in either refreshUserInfo callback.
            showProgressDialog();
            // Example: a user bean id of 42 gives the path /pr/api/v1/users/42/setRealName.
            String url = String.format("/pr/api/v1/users/%s/setRealName", UserManager.getUserBean().id);
            HttpUtils.build(this)
                    .param("name", etName.getText().toString().trim())
                    .param("identityNo", etIdNumber.getText().toString().trim())
                    .load(url).postString(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.d("getIdAuth onError");
                    e.printStackTrace();
                    dismissProgressDialog();
                    // Shows the errorMessage held by CustomCallback; when it is empty, the fixed
                    // failure text is shown instead.
                    ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "认证失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("getIdAuth onResponse：" + response);
                    ToastUtils.showShort("认证成功");
                    refreshUserInfo();
                }
            });
        }
    }

    //绑定手机号
    public void bindPhone() {
        // A code that is empty after trimming stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(imeSmsVerifyEt.getText().toString().trim())) {//内容为空则提示
            ToastUtils.showShort("请输入验证码");

        } else {

            // No progress dialog is shown for this request; the dialog in getIdAuth appears only
            // after binding succeeds.
            HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/bindPhone", UserManager.getUserBean().id))
                    .param("verificationCode", imeSmsVerifyEt.getText().toString().trim())
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.showShort(!TextUtils.isEmpty(errorMessage) ? errorMessage : "实名认证失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.d(response);
                            // In this screen, getIdAuth is called only from here, after the
                            // binding succeeds.
                            getIdAuth();
                        }
                    });
        }
    }

    /**
     * Posts with nothing but the user id in the path. Failures are only printed, so the user sees
     * no message while the countdown keeps running.
     */
    public void sendCode() {
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/sendVerificationCode", UserManager.getUserBean().id))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("发送成功");
                    }
                });
    }


    /**
     * Reloads the current user through LoginManager. Only on success does the screen move on to
     * AddCardActivity and post EventWallet; on failure the user stays here with the form as it
     * was.
     */
    private void refreshUserInfo() {
        LoginManager.getInstance().getCurrentUser(this, new LoginManager.GetUserCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();

                ToastUtils.showShort("认证成功");
                startActivity(new Intent(IdAuthActivity.this, AddCardActivity.class));
                // SafeAuthActivity reacts to this event by fetching the current user again and
                // relabelling its rows.
                EventBus.getDefault().post(new EventWallet());
                finish();
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
                ToastUtils.showShort("认证失败");
            }
        });
    }
}
