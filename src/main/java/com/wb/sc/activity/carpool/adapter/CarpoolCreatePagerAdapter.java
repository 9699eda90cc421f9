/*
 * Creates both form fragments once, in the constructor, and returns those same instances whenever
 * the pager asks by position. It has exactly two pages, because getCount follows the fragment
 * list.
 */
package com.wb.sc.activity.carpool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.sc.activity.carpool.fragment.CarpoolCreateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布拼车的两个表单页：0 车主，1 乘客，标题取自 titleList 的同一位置。
 */
public class CarpoolCreatePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titleList;

    public CarpoolCreatePagerAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        // Position 0 is the car-owner form and 1 the passenger form, so titleList must give their
        // titles in that order.
        fragments.add(CarpoolCreateFragment.newInstance().setIsCarownerOrPassenger(CarpoolCreateFragment.FLG_CAR_OWNER));
        fragments.add(CarpoolCreateFragment.newInstance().setIsCarownerOrPassenger(CarpoolCreateFragment.FLG_PASSENGER));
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
        // titleList needs at least two entries; List.get throws for a missing title, and a null
        // list throws as well.
        return titleList.get(position);
    }
}
