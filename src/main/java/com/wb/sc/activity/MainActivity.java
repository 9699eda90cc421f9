package com.wb.sc.activity;

import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.im.Constant;
import com.wb.sc.util.LoginManager;

/**
 * The signed-in frame; its container R.id.fl_content holds the home page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        Constant.appHasLogined = true;
    }

    /**
     * Reloads the current user, as the home page asks after a pull to refresh.
     */
    public void refreshMyFragmentData() {
        LoginManager.getInstance().getCurrentUser(this, null);
    }
}
