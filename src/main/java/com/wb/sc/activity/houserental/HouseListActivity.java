package com.wb.sc.activity.houserental;

import com.wb.sc.base.BaseActivity;

/**
 * Layout id 0 and an empty init; this screen has no content yet.
 */
public class HouseListActivity extends BaseActivity{
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
