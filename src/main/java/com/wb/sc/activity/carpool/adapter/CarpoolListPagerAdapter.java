/*
 * Supplies two pages of carpool lists to a view pager: page 0 lists passenger entries and page 1
 * lists car-owner entries, both built with the same home-page flag and community id. Page titles
 * are taken from the given list by position, so it needs at least two titles in that order.
 */
package com.wb.sc.activity.carpool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.sc.activity.carpool.fragment.CarpooListFragment;

import java.util.ArrayList;
import java.util.List;

public class CarpoolListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titleList;


    public CarpoolListPagerAdapter(FragmentManager fm, List<String> titleList, boolean isFromHomePage, String communityId) {
        super(fm);
        // Each setter returns the fragment, so every page is built and configured in one chained
        // expression.
        fragments.add(CarpooListFragment.newInstance().setIsCarownerOrPassenger(CarpooListFragment.FLG_PASSENGER).setFromHomePage(isFromHomePage).setCommunityId(communityId));
        fragments.add(CarpooListFragment.newInstance().setIsCarownerOrPassenger(CarpooListFragment.FLG_CAR_OWNER).setFromHomePage(isFromHomePage).setCommunityId(communityId));

        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
