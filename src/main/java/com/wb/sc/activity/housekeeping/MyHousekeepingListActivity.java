/*
 * Defines a screen whose layout id is 0 and whose init step does nothing.
 */
package com.wb.sc.activity.housekeeping;

import com.wb.sc.base.BaseActivity;

public class MyHousekeepingListActivity extends BaseActivity {


    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {
    }
}
