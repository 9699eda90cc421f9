package com.wb.sc.activity.forum;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xtablayout.XTabLayout;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumMyActivity extends BaseActivity {


    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.btnTopRight)
    TextView btnTopRight;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;

    LinearLayout llTab;

    private ForumMyListPagerAdapter forumMyListPagerAdapter;

    private static final String [] CHANNELS=new String [] {"回复我的","我发布的"};

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_my;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("我的论坛");
        llTab = findViewById(R.id.ll_tab);
        llTab.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xTablayout.getTabAt(0).select();
            }
        });
        llTab.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xTablayout.getTabAt(1).select();
            }
        });
        initIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getForumCommentsCount();
    }

    private void initIndicator(){

        forumMyListPagerAdapter = new ForumMyListPagerAdapter(getSupportFragmentManager(), Arrays.asList(CHANNELS));
        mViewPager.setAdapter(forumMyListPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);

        xTablayout.setupWithViewPager(mViewPager);
        xTablayout.setIndicatorWidth(ScreenUtils.getScreenWidth() / 2 -100);
        xTablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0){
                    forumMyListPagerAdapter.refresh(0);
                }else{
                    forumMyListPagerAdapter.refresh(1);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancel(this);
    }

    public void getForumCommentsCount() {
        String url = String.format("/pr/api/v1/users/%s/newCommentsCount?onlyReplyMe=true", UserManager.getUserBean().id);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .getWithTag(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        llTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d("getForumComment" + response);
                        if (TextUtils.isEmpty(response)) {
                            llTab.setVisibility(View.GONE);
                        } else {
                            try {
                                JSONObject jsonObject= new JSONObject(response);
                                if (jsonObject.optInt("count")>0) {
                                    llTab.setVisibility(View.VISIBLE);
                                    ((TextView) llTab.findViewById(R.id.tv_count)).setText(String.valueOf(jsonObject.optInt("count")));
                                }else{
                                    llTab.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                llTab.setVisibility(View.GONE);
                            }
                            resetUnreadReplyMeComment();
                        }
                    }
                },this);
    }

    public void resetUnreadReplyMeComment() {
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/resetUnreadReplyMeComment", UserManager.getUserBean().id))
                .postString(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                    }
                });
    }

}
