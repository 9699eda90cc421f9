/*
 * Subclasses BaseActivity, overriding getContentLayout to return 0 and leaving init with an empty
 * body.
 */
package com.wb.sc.activity.secondhand;

import com.wb.sc.base.BaseActivity;

/**
 * 我的二手商品列表
 */
public class MySecondhandListActivity extends BaseActivity{
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
