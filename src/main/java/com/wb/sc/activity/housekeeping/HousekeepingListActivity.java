/*
 * Shows housekeeping orders in two tabs, unfinished and finished, with one ViewPager page per tab
 * supplied by HousekeepingListPagerAdapter. init reads the isFromMyServicePage extra, fills in the
 * title bar, and hides the request-service button when the flag is true. It then passes the same
 * flag to the adapter, which hands it to both list fragments. When a tab is selected, the pager
 * moves to that page and the adapter reloads that page's list.
 */
package com.wb.sc.activity.housekeeping;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.widget.xtablayout.XTabLayout;

import java.util.Arrays;

public class HousekeepingListActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * The order matters: index 0 is the unfinished list and index 1 the finished list, matching
     * the order in which the adapter adds its fragments.
     */
    private static final String[] CHANNELS = {"未完成", "已完成"};
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private HousekeepingListPagerAdapter housekeepingListPagerAdapter;
    private boolean isFromMyServicePage = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_housekeeping_list;
    }

    @Override
    protected void init() {
        // If the extra is missing, the flag is false and the request-service button stays visible.
        isFromMyServicePage = getIntent().getBooleanExtra("isFromMyServicePage", false);
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("家政服务");
        btnTopRight.setText("我要服务");
        btnTopRight.setVisibility(isFromMyServicePage ? View.GONE : View.VISIBLE);
        initIndicator();
    }

    private void initIndicator() {
        housekeepingListPagerAdapter = new HousekeepingListPagerAdapter(getSupportFragmentManager(), Arrays.asList(CHANNELS), isFromMyServicePage);
        mViewPager.setAdapter(housekeepingListPagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(mViewPager);
        // The indicator is half the screen width minus 100 px. On a screen 1080 px wide, that is
        // 540 - 100 = 440 px.
        xTablayout.setIndicatorWidth(ScreenUtils.getScreenWidth() / 2 - 100);
        xTablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Each selection reloads the chosen list. Any position other than 0 reloads the
                // finished list.
                if (tab.getPosition() == 0) {
                    housekeepingListPagerAdapter.refresh(0);
                } else {
                    housekeepingListPagerAdapter.refresh(1);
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


    /**
     * The binding class wires these ids to debounced listeners that call this method.
     */
    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                //我要服务点击
                startActivity(new Intent(this, PublishHousekeepingActivity.class));
                break;
        }
    }
}
