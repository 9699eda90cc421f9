/*
 * Shows one system message. init hides the top-right button, reads the message id from the
 * launching intent and calls getDetail. getDetail fetches the message over HTTP and fills the
 * title, content and date views from the parsed JSON. The progress dialog opened before the
 * request is closed in both the error and the response callback, so it does not stay up after the
 * call ends. The bound view fields must exist before init runs, because init and the response
 * callback both use them.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.SysMessageDetail;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import okhttp3.Call;

public class SystemMessageDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.btnTopRight)
    TextView btnTopRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_content)
    TextView tvContent;

    String systemMessageId;

    @Override
    protected void init() {
        btnTopRight.setVisibility(View.INVISIBLE);
        // This is null if the intent carries no "systemMessageId" extra, and String.format then
        // puts the text "null" into the request path.
        systemMessageId = getIntent().getStringExtra("systemMessageId");
        getDetail();

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_systemmessage_detail;
    }


    /**
     * btnTopRight is routed to this handler but has no case, so tapping it does nothing; only
     * ivLeft closes the screen.
     */
    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    SysMessageDetail sysMessageDetail;

    private void getDetail() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/systemMessages/%s", systemMessageId)).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                Logger.d(s);
                dismissProgressDialog();
                // Gson returns null for an empty body, which the check below handles; malformed
                // JSON throws instead.
                sysMessageDetail = new Gson().fromJson(s, SysMessageDetail.class);
                if (sysMessageDetail != null) {
                    tvTitle.setText(sysMessageDetail.getTitle());
                    tvContent.setText(sysMessageDetail.getContent());
                    tvDate.setText(sysMessageDetail.getCreateTime());
                }
            }
        });
    }

}
