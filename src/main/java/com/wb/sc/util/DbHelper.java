package com.wb.sc.util;

import android.content.Context;

import com.wb.sc.entity.DaoMaster;
import com.wb.sc.entity.DaoSession;

/**
 * Opens the app's greenDAO database once, at start.
 */
public class DbHelper {
    private static final String DB_NAME = "smart_community.db";
    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
