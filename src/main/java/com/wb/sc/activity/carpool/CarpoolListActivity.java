/*
 * Carpool list screen with two tabs in a pager, shown either as the community-wide list or as the
 * user's own carpools, as chosen by the IS_FROM_HOMEPAGE_FLG extra. The title, the tab labels and
 * whether the publish button appears all follow that flag. The pager adapter receives the flag
 * along with the communityId extra. Switching tabs updates createType, which the publish button
 * passes to the create screen.
 */
package com.wb.sc.activity.carpool;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.adapter.CarpoolListPagerAdapter;
import com.wb.sc.activity.carpool.fragment.CarpoolCreateFragment;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xtablayout.XTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 拼车页
 */
public class CarpoolListActivity extends BaseActivity {

    /**
     * Intent extra key; when the extra is missing, the screen behaves as if opened from the home
     * page.
     */
    public static String IS_FROM_HOMEPAGE_FLG = "IS_FROM_HOMEPAGE_FLG";

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    private boolean isFromHomePage = true;//用于控制是否是从首页来的

    private List<String> titleList;
    private CarpoolListPagerAdapter carpoolListPagerAdapter;

    /**
     * Starts as FLG_CAR_OWNER because onPageSelected does not fire for the initial page 0.
     */
    private int createType = CarpoolCreateFragment.FLG_CAR_OWNER;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carpool_list;
    }

    @Override
    protected void init() {
        String propertyId = getIntent().getStringExtra("communityId");
        isFromHomePage = getIntent().getBooleanExtra(IS_FROM_HOMEPAGE_FLG, true);

        ivLeft.setImageResource(R.drawable.back_new);//返回图标

        tvTopTextTitle.setText(isFromHomePage ? "在线拼车" : "我的拼车");
        btnTopRight.setText("发布拼车");
        // Visible only in the home-page variant, and only when the user's own community equals the
        // communityId extra.
        btnTopRight.setVisibility(isFromHomePage && UserManager.getUserBean().communityId.equals(propertyId) ? View.VISIBLE : View.GONE);

        titleList = isFromHomePage ? Arrays.asList("乘客发布", "车主发布") : Arrays.asList("我是乘客", "我是车主");
        this.carpoolListPagerAdapter = new CarpoolListPagerAdapter(getSupportFragmentManager(), titleList, isFromHomePage, propertyId);
        mViewPager.setAdapter(carpoolListPagerAdapter);

        initIndicator();
    }


    /**
     * Runs after init has set the adapter and sets it again. It keeps both pages loaded offscreen
     * and links the tab bar to the pager so tab titles come from the adapter. It sizes the
     * indicator to half the screen width minus 100, e.g. 440 on a screen 1080 pixels wide.
     */
    private void initIndicator() {
        // 设置适配器
        mViewPager.setAdapter(carpoolListPagerAdapter);
        // 设置预加载的数量
        mViewPager.setOffscreenPageLimit(2);
        // 将TabLayout与ViewPager绑定在一起
        xTablayout.setupWithViewPager(mViewPager);
        // 设置指示器的宽度
        xTablayout.setIndicatorWidth(ScreenUtils.getScreenWidth() / 2 - 100);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to FLG_CAR_OWNER and any other page to FLG_PASSENGER.
                createType = position == 0 ? CarpoolCreateFragment.FLG_CAR_OWNER : CarpoolCreateFragment.FLG_PASSENGER;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                // 发布拼车
                Intent intent = new Intent(this, CreateCarpoolActivity.class);
                intent.putExtra("createType", createType); //确定要创建那边信息的标示
                startActivity(intent);
                break;
        }
    }
}
