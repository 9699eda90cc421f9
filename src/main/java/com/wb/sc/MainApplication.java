/*
 * Application subclass that sets up process-wide helpers and third-party SDKs before any screen
 * runs, and exposes itself through the static getInstance(). attachBaseContext installs MultiDex
 * before onCreate starts. onCreate then stores the static instance first and runs, in order, setup
 * of preferences, server URLs, login state, logging, the shared OkHttp client, IM, crash
 * reporting, the database, loading-view defaults, notifications, activity lifecycle tracking,
 * image loading, the video SDK and the two push services. The isInChatActivity flag lives only in
 * memory and is read and changed through its getter and setter.
 */
package com.wb.sc;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.common.crash.CrashHandler;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.blankj.utilcode.util.Utils;
import com.huawei.android.hms.agent.HMSAgent;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.wb.sc.file.FileManage;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.im.Constant;
import com.wb.sc.im.ImHelper;
import com.wb.sc.util.DbHelper;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.SharedPreferenceUtil;
import com.wb.sc.util.notifyutil.NotifyUtil;
import com.wb.sc.widget.ImageAdd.util.ResUtil;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.PicassoImageLoader;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.https.HttpsUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

public class MainApplication extends Application {

    public static final boolean ENCRYPTED = true;
    /**
     * Null until onCreate runs, so getInstance() returns null if it is called before the
     * Application has been created.
     */
    private static MainApplication instance;
    /**
     * Starts false in every new process and is never persisted; only setInChatActivity changes it.
     */
    private boolean isInChatActivity = false;

    public boolean isInChatActivity() {
        return isInChatActivity;
    }

    public void setInChatActivity(boolean inChatActivity) {
        isInChatActivity = inChatActivity;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step because initIM passes this static field, not this, to
        // ImHelper.
        instance = this;
        //MobSDK的初始化
        MobSDK.init(this);
        ResUtil.init(this);
        SharedPreferenceUtil.init(this);
        ServiceUrlManager.init();
        Utils.init(this);
        FileManage.init(this);
        LoginManager.getInstance().initLoginInfo();
        initLog();
        initOkhttp();
        initIM();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        DbHelper.init(this);
        initLoading();
        NotifyUtil.init(this);
        // Registered in onCreate so the handler receives callbacks for every activity of the
        // process.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        NineGridView.setImageLoader(new PicassoImageLoader());
        initAliyun();
        //极光推送
        initJGPush();
        initMiPush();
    }

    /**
     * Loads the native libraries before any SDK class is touched, initializes the HTTP layers of
     * both QupaiHttpFinal packages, then sets up the player and the download manager with paths
     * under the external storage root.
     */
    private void initAliyun() {
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        System.loadLibrary("FaceAREngine");
        System.loadLibrary("AliFaceAREngine");
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();
        AliVcMediaPlayer.init(getApplicationContext());
        AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
        // Both paths are built by string concatenation; with a storage root of /storage/emulated/0
        // the image path becomes /storage/emulated/0/aliyun/encryptedApp.dat and the download
        // directory becomes /storage/emulated/0/test_save/.
        downloadConfig.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat");
        downloadConfig.setDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/");
        downloadConfig.setMaxNums(2);
        AliyunDownloadManager.getInstance(this).setDownloadConfig(downloadConfig);

    }

    /**
     * 初始化华为推送
     */
    private void initHuawei() {
        HMSAgent.init(this);
    }

    private void initJGPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * Mi push registration is gated by shouldInit, so it happens only in the main process.
     */
    private void initMiPush() {
        if (shouldInit()) {
            Logger.d("shouldInit");
            MiPushClient.registerPush(this, Constant.XM_APPID, Constant.XM_APPKEY);
        }
    }

    /**
     * Application.onCreate runs once in each process of the app, so this returns true only when an
     * entry has this process's pid and a name equal to the package name, which is the default main
     * process. Any other process, or one that finds no match, gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the shared LoadingLayout defaults once per process. The error, empty and no-network
     * states all show the same text and image, and the reload button text is empty.
     */
    private void initLoading() {
        LoadingLayout.getConfig()
                .setErrorText("当前无记录")
                .setEmptyText("当前无记录")
                .setNoNetworkText("当前无记录")
                .setErrorImage(R.drawable.empty1)
                .setEmptyImage(R.drawable.empty1)
                .setNoNetworkImage(R.drawable.empty1)
                .setAllPageBackgroundColor(R.color.colorWhite)
                .setAllTipTextColor(R.color.colorGray)
                .setAllTipTextSize(14)
                .setReloadButtonText("")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.colorGray)
                .setReloadButtonWidthAndHeight(150, 40);
    }


    /**
     * The adapter's isLoggable returns false for every priority and tag, so nothing passed to
     * Logger is printed through it. Change that return value to turn logging back on.
     */
    private void initLog() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            //日志开关
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * Builds one OkHttpClient and hands it to OkHttpUtils, so every request made through that
     * helper shares its cookies, a logging interceptor tagged SmartSH, a 10 s connect timeout, a
     * 15 s read timeout and a socket factory from this SSLContext.
     */
    private void initOkhttp() {
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers fall back to the system defaults, which verify the server certificate
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("SmartSH"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .sslSocketFactory(sslContext.getSocketFactory())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initIM() {
        ImHelper.getInstance().init(instance);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by the setup code that follows.
        MultiDex.install(this);
    }


    private void localCrashHandler() {
        CrashHandler.getInstance().init(getApplicationContext());
    }
}
