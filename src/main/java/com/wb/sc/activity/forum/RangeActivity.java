/*
 * Shows the user's activity score, platform rank and a ranking list, all from one request. init
 * attaches RangeAdapter to the shared rangeList and then calls getRange. The response is parsed
 * into rangeBean, and renderData fills both text views and appends the rows. The top-right button
 * opens RangeRuleActivity. onDestroy passes the activity to HttpUtils.cancel, which is the same
 * object given as the request tag.
 */
package com.wb.sc.activity.forum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.RangeAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.RangeBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 活跃度
 */

public class RangeActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.listView)
    ListView listView;
    RangeAdapter rangeAdapter;
    RangeBean rangeBean;
    /**
     * Backing list shared with rangeAdapter by reference; it must be changed in place and the
     * adapter notified for the ListView to show new rows.
     */
    List<Object> rangeList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_active;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.textColor_alert_button_others);

        // Requests dark status bar icons over the colour set above; this call replaces any other
        // system UI visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        rangeAdapter = new RangeAdapter(this, rangeList);
        listView.setAdapter(rangeAdapter);
        getRange();
    }


    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                startActivity(new Intent(this, RangeRuleActivity.class));
                break;
        }
    }


    private void getRange() {
        showProgressDialog();
        // Asks for ten entries from offset 0 and passes the activity as the request tag.
        HttpUtils.build(this).load("/pr/api/v1/statistics/users/activeDegrees?limit=10&offset=0").getWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure nothing is rendered, so the score, rank and list keep their layout
                // defaults.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                dismissProgressDialog();
                rangeBean = new Gson().fromJson(response, RangeBean.class);
                renderData();
            }
        }, RangeActivity.this);
    }

    private void renderData() {
        tvActive.setText(String.valueOf(rangeBean.getScore()));
        // A rank above zero prints as a number and anything else as a dash: rank 3 gives 平台排名3名,
        // rank 0 gives 平台排名-名.
        tvRange.setText(String.format("平台排名%s名", rangeBean.getRanking() > 0 ? rangeBean.getRanking() : "-"));
        // Appends rather than replaces; rangeList starts empty because getRange runs only once,
        // from init.
        rangeList.addAll(rangeBean.getRankingList());
        rangeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancel(this);
    }
}
