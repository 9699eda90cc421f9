/*
 * Loads and shows the text of the activity ranking rules. init calls getRule, which shows a
 * progress dialog and fetches the rule descriptions. It writes the description field of the JSON
 * reply into tvRule. Both success and failure dismiss the dialog, and the back arrow finishes the
 * activity.
 */
package com.wb.sc.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活跃度排名规则
 */

public class RangeRuleActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rule;
    }

    @Override
    protected void init() {
        getRule();
    }


    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        // Only ivLeft's id has a case here.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void renderData() {

    }

    private void getRule() {
        showProgressDialog();
        // Sent with get and no tag argument.
        HttpUtils.build(this).load("/pr/api/v1/statistics/users/activeDegrees/rewardDescriptions").get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Logger.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    tvRule.setText(jsonObject.getString("description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
