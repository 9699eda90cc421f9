/*
 * Declares a screen whose layout id is 0 and whose init does nothing.
 */
package com.wb.sc.activity.complain;

import com.wb.sc.base.BaseActivity;

public class ComplainDetailActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }

}
