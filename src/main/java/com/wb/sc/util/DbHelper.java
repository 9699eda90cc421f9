package com.wb.sc.util;

import android.content.Context;

import com.wb.sc.entity.DaoMaster;

/**
 * Opens the app's greenDAO database once, at start, creating its tables.
 */
public class DbHelper {
    private static final String DB_NAME = "smart_community.db";

    public static void init(Context context) {
        // Getting a writable database creates the tables; the helper is not kept.
        new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb();
    }
}
