/*
 * Keeps a Context and a fixed location for an update APK in an AutoUpdate folder on external
 * storage; the constructor only stores the context.
 */
package com.wb.sc.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

public class UpdateAppManager {

    private final static String TAG = "Update_log";//TAG用来查看Log
    private final static int INSTALL_TOKEN = 1;

    private Context context;
    private String update_describe;//更新描述
    private int update_versionCode;//更新版本号

    /**
     * Built once, when the class loads, from the external storage directory.
     */
    private final static String FILE_PATH = Environment.getExternalStorageDirectory()+"/AutoUpdate/";//文件存放的路径
    private final static String FILE_NAME = FILE_PATH+"AutoUpdate.apk";
    private ProgressDialog progressDialog;

    public UpdateAppManager(Context context){
        this.context = context;
    }
}
