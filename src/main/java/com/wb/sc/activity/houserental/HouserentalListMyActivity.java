/*
 * Shows the user's rentals as two swipeable pages under a tab strip, with pages and tab titles
 * taken from CHANNELS; the back button closes the screen.
 */
package com.wb.sc.activity.houserental;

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

public class HouserentalListMyActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;

    private HouserentalListMyPagerAdapter housekeepingListPagerAdapter;
    /**
     * Page titles; their order sets the tab and page order given to the pager adapter.
     */
    private static final String[] CHANNELS = new String[]{"我租过的", "我出租的"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_list_my;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("我的租赁");
        initIndicator();
    }

    private void initIndicator() {
        housekeepingListPagerAdapter = new HouserentalListMyPagerAdapter(getSupportFragmentManager(), Arrays.asList(CHANNELS));
        mViewPager.setAdapter(housekeepingListPagerAdapter);
        // A limit of 2 keeps both pages alive when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(mViewPager);
        // The indicator width is half the screen width less 100, so each of the two tabs gets an
        // indicator narrower than its half.
        xTablayout.setIndicatorWidth(ScreenUtils.getScreenWidth() / 2 - 100);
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
}
