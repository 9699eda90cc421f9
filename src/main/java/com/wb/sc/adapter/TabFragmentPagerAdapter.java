/*
 * Supplies a ViewPager with exactly two pages: position 0 builds a new JiejikaFragment, and any
 * other position builds a XinyongkaFragment, each through its newInstance factory.
 */
package com.wb.sc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.sc.fragment.JiejikaFragment;
import com.wb.sc.fragment.XinyongkaFragment;

/**
 * The two pages of the supported-banks screen: debit cards, then credit cards.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the second page, and getCount keeps positions to 0 and
        // 1.
        return position == 0 ? JiejikaFragment.newInstance() : XinyongkaFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
