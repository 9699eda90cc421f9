/*
 * Screen for publishing a carpool as either driver or passenger. A two-page ViewPagerCompat is
 * filled by CarpoolCreatePagerAdapter, with XTabLayout tabs titled from titleList. The createType
 * extra decides which page opens first.
 */
package com.wb.sc.activity.carpool;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.adapter.CarpoolCreatePagerAdapter;
import com.wb.sc.activity.carpool.fragment.CarpoolCreateFragment;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.widget.ViewPagerCompat;
import com.wb.sc.widget.xtablayout.XTabLayout;

import java.util.Arrays;
import java.util.List;

/*
 * 发布拼车，分车主和乘客两个标签页
 * */
public class CreateCarpoolActivity extends BaseActivity {


    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.view_pager)
    ViewPagerCompat mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    //适配器
    private CarpoolCreatePagerAdapter carpoolCreatePagerAdapter;
    //tab标题
    private List<String> titleList;
    //创建拼车的类型，车主和乘客
    private int createType = CarpoolCreateFragment.FLG_CAR_OWNER;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carpool_create;
    }

    @Override
    protected void init() {
        // A missing extra falls back to FLG_CAR_OWNER, which opens the first tab.
        createType = getIntent().getIntExtra("createType", CarpoolCreateFragment.FLG_CAR_OWNER);

        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("发布拼车");

        titleList = Arrays.asList("我是车主", "我是乘客");
        // Title order fixes page order: index 0 is the driver page and index 1 the passenger page,
        // matching the setCurrentItem choice below.
        carpoolCreatePagerAdapter = new CarpoolCreatePagerAdapter(getSupportFragmentManager(), titleList);
        mViewPager.setAdapter(carpoolCreatePagerAdapter);
        //初始化指示器
        initIndicator();
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        mViewPager.setAdapter(carpoolCreatePagerAdapter);
        // A limit of 2 keeps both pages alive, so neither page is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(mViewPager);
        // The indicator is half the screen width minus 100 px; a 1080 px wide screen gives 440.
        xTablayout.setIndicatorWidth(ScreenUtils.getScreenWidth() / 2 - 100);
        // Any createType other than FLG_CAR_OWNER opens the passenger page.
        if (createType == CarpoolCreateFragment.FLG_CAR_OWNER) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked() {
        finish();
    }
}
