/*
 * Supplies the two list pages: the unfinished fragment at position 0 and the finished fragment at
 * position 1, with page titles taken from the given list. Both fragments are created when the
 * adapter is built, and both receive the isFromMyServicePage flag. instantiateItem replaces the
 * stored references with whatever fragment the FragmentManager actually returns. That fragment can
 * be a restored instance rather than one created here, so refresh reaches the fragment that is on
 * screen.
 */
package com.wb.sc.activity.housekeeping;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.wb.sc.activity.housekeeping.fragment.HouseKeepingFinishedFragment;
import com.wb.sc.activity.housekeeping.fragment.HouseKeepingUnFinishedFragment;

import java.util.ArrayList;
import java.util.List;

public class HousekeepingListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList;
    private boolean isFromMyServicePage;
    /**
     * Field initializers run before the constructor body, so both fragments already exist when the
     * constructor sets their flag.
     */
    HouseKeepingUnFinishedFragment houseKeepingUnFinishedFragment = HouseKeepingUnFinishedFragment.newInstance();
    HouseKeepingFinishedFragment houseKeepingFinishedFragment = HouseKeepingFinishedFragment.newInstance();

    public HousekeepingListPagerAdapter(FragmentManager fm, List<String> mDataList, boolean isFromMyServicePage) {
        super(fm);
        this.isFromMyServicePage = isFromMyServicePage;
        houseKeepingUnFinishedFragment.setFromMyServicePage(isFromMyServicePage);
        houseKeepingFinishedFragment.setFromMyServicePage(isFromMyServicePage);
        fragments.add(houseKeepingUnFinishedFragment);
        fragments.add(houseKeepingFinishedFragment);
        this.mDataList = mDataList;
    }

    /**
     * An index of 0 reloads the unfinished list. Any other index reloads the finished list.
     */
    public void refresh(int index) {
        if (index == 0) {
            houseKeepingUnFinishedFragment.getHousekeepingUnFinished(true);
        } else {
            houseKeepingFinishedFragment.getHousekeepingFinished(true);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already held by the FragmentManager for this
        // position and calls getItem only when there is none.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            houseKeepingUnFinishedFragment = (HouseKeepingUnFinishedFragment) fragment;
            // The flag is set again because a restored fragment never went through this adapter's
            // constructor.
            houseKeepingUnFinishedFragment.setFromMyServicePage(isFromMyServicePage);
        } else {
            houseKeepingFinishedFragment = (HouseKeepingFinishedFragment) fragment;
            houseKeepingFinishedFragment.setFromMyServicePage(isFromMyServicePage);
        }
        // Keeps getItem and the count consistent with the fragment that is actually attached.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Always 2, since exactly two fragments are added and set only replaces existing entries.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mDataList must have at least two entries, or the page titles throw an
        // IndexOutOfBoundsException.
        return mDataList.get(position);
    }
}
