/*
 * Shows a screen with two titled tabs over a pager, plus a recolored top bar whose back arrow
 * finishes the activity. init sets up the top bar and the pager, fills the title list and then
 * builds the tab strip. The strip's adapter reads that list, so the titles must be added first.
 * Tapping a title moves the pager, and page selections are passed back to a helper that animates
 * the indicator line, so tabs and pages stay in step both ways.
 */
package com.wb.sc.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.wb.sc.R;
import com.wb.sc.adapter.TabFragmentPagerAdapter;
import com.wb.sc.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CarSurportActivity extends BaseActivity {

    ImageView ivLeft;
    TextView tvTopTextTitle;
    TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles in display order: entry i labels pager page i, and the list size is the tab count
     * the navigator shows.
     */
    List<String> mTitleDataList=new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_card_surport;
    }

    @Override
    protected void init() {

        tvTopTextTitle=findViewById(R.id.tvTopTextTitle);
        RelativeLayout topBar=findViewById(R.id.topBar);
        topBar.setBackgroundColor(getResources().getColor(R.color.colorTranslate));
        tvTopTextTitle.setText("支持银行列表");

        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pagerAdapter=new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // tabs neither page is torn down when switching.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);


        mTitleDataList.add("储蓄卡");
        mTitleDataList.add("信用卡");

        initMagicIndicator();



    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width instead of letting them scroll, which
        // fits a fixed count of two.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the color transition between
                // selected and unselected titles shows no visible change.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorFontDarkBlue));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFontDarkBlue));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT,0);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 1.0));
                // The line width is a quarter of the screen width in pixels and does not depend on
                // the title text; for example, a 1080 px screen gives a 270 px line.
                indicator.setLineWidth(ScreenUtils.getScreenWidth() / 4);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                indicator.setColors(getResources().getColor(R.color.colorFontDarkBlue));
                return indicator;
            }
        });
        // Attaching the navigator builds its title views from the adapter, so the title list must
        // already be filled, and the title container is read only after this call.
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable made without a color draws nothing visible, so each divider acts as a 15
        // dp gap between titles; two titles give one gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 15.0);
            }
        });

        // Only selection events are forwarded, not scroll offsets, so the line jumps to the new
        // tab with a 300 ms overshoot animation rather than following a drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }
}
