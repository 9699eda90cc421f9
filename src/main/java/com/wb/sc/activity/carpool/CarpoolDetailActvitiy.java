/*
 * Carpool detail screen that returns layout 0 and does nothing in init.
 */
package com.wb.sc.activity.carpool;

import com.wb.sc.base.BaseActivity;

//拼车详情页面
public class CarpoolDetailActvitiy extends BaseActivity {


    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
