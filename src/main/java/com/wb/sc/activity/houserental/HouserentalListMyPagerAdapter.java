/*
 * Pages the user's rentals as two fragments: the renter view first, then the publisher view.
 */
package com.wb.sc.activity.houserental;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租赁的两页：0 我租过的（租客），1 我出租的（房东），标题取自 mDataList 的同一位置。
 */
public class HouserentalListMyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList;

    public HouserentalListMyPagerAdapter(FragmentManager fm, List<String> mDataList) {
        super(fm);
        // The order of these adds fixes the page positions, so mDataList must give its titles in
        // the same order.
        fragments.add(HouserentalListMyFragment.newInstance().setUserType(HouserentalListMyFragment.PAGE_FROM_RENTER));
        fragments.add(HouserentalListMyFragment.newInstance().setUserType(HouserentalListMyFragment.PAGE_FROM_PUBLISHER));
        this.mDataList = mDataList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, so it is 2 whatever mDataList holds; a list shorter
        // than two makes getPageTitle throw.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
