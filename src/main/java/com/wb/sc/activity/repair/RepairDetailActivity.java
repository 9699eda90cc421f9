/*
 * Subclasses BaseActivity, with getContentLayout returning 0 and an empty init body.
 */
package com.wb.sc.activity.repair;

import com.wb.sc.base.BaseActivity;

/**
 * 故障详情
 */
public class RepairDetailActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
