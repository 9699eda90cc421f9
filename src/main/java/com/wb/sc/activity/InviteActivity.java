/*
 * Invites a family member by mobile number. The invite button first checks that the trimmed number
 * is exactly 11 characters long, then asks for confirmation in a dialog. Only the dialog's
 * positive button runs invite, which posts the number with the token header and maps a 403 failure
 * to an "already exists" message.
 */
package com.wb.sc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.wb.sc.widget.CustomEditText;

import okhttp3.Call;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.et_mobile)
    CustomEditText et_mobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("邀请家属");
    }

    @OnClick({R.id.ivLeft, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_invite:
                showInviteDialog();
                break;
        }
    }

    private void showInviteDialog() {
        // Only the length is checked, not the characters, so any 11-character text passes; a
        // 10-digit entry is rejected with a toast.
        if (et_mobile.getText().toString().trim().length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; "cancel" has no listener
        // and just closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请检查手机号是否正确，确认邀请？")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        invite();
                    }
                }).create();
        alertDialog.show();
    }

    //邀请家属
    private void invite() {
        // The number is read again from the field when the dialog is confirmed, and the emptiness
        // check is a second guard after the length check.
        final String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        showProgressDialog();
        // Posts the trimmed number as the "mobile" parameter with the token header while a
        // progress dialog is shown.
        HttpUtils.build(activity)
                .load("/pr/api/v1/users/invitations")
                .param("mobile", et_mobile.getText().toString().trim())
                .headerToken()
                .post(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Logger.e("invite fail:" + e.getMessage());
                        // Here code is not declared in this class; when it equals 403 the user is
                        // told the account already exists, and any other failure gets a generic
                        // failure toast.
                        if (code == 403) {
                            ToastUtils.showShort("用户已存在");
                        } else {
                            ToastUtils.showShort("提交失败");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d("invite success："+ response);
                        ToastUtils.showShort("邀请成功");
                        // The screen closes only after the server accepts the invitation.
                        InviteActivity.this.finish();
                    }
                });
    }
}
