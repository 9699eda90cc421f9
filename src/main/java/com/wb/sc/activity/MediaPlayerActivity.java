/*
 * Hosts a full-screen video player: credentials and a source type from the launching Intent are
 * kept in the static PlayParameter fields and turned into a player source by setPlaySource.
 * onCreate copies assets, builds the layout, fills PlayParameter through requestVidSts, then calls
 * init, which registers listeners and ends by setting the source. Player events reach private
 * methods here through listener classes holding a WeakReference to the activity. Renewed
 * credentials, after a reconnect or an expired URL, overwrite PlayParameter and setPlaySource runs
 * again. Lifecycle, key and orientation events are forwarded to the player view.
 */
package com.wb.sc.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.util.StatusBarUtils;
import com.wb.sc.widget.vodplayerview.constants.PlayParameter;
import com.wb.sc.widget.vodplayerview.utils.Commen;
import com.wb.sc.widget.vodplayerview.utils.VidStsUtil;
import com.wb.sc.widget.vodplayerview.view.download.DownloadDataProvider;
import com.wb.sc.widget.vodplayerview.view.tipsview.ErrorInfo;
import com.wb.sc.widget.vodplayerview.widget.AliyunVodPlayerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerActivity extends AppCompatActivity {
    private List<String> logStrs = new ArrayList<>();

    private AliyunVodPlayerView aliyunVodPlayerView;

    /**
     * Set to UnConnectInternet by onNetUnConnected and back to Normal by onReNetConnected.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;

    /**
     * These three stay null until the asset copy started in copyAssets reports success, which is
     * the only place they are created.
     */
    private  AliyunDownloadManager downloadManager;
    private  AliyunDownloadConfig config;
    private  DownloadDataProvider downloadDataProvider;
    private Commen commenUtils;
    /**
     * When true, requestVidSts leaves PlayParameter untouched and setPlaySource skips its STS
     * branch.
     */
    private boolean inRequest;
    LinearLayout titlebar;
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate to take effect on the window; devices
        // matched by isStrangePhone do not get NoActionTheme.
        if (!isStrangePhone()) {
            this.setTheme(R.style.NoActionTheme);
        }
        // Runs before super.onCreate; the download manager and its config are only set up from
        // this copy's success callback.
        copyAssets();
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_player);
        titlebar=(LinearLayout)findViewById(R.id.titlebar);
        ivLeft=(ImageView)findViewById(R.id.alivc_title_back);
        aliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.activity_media_player);
        // The title back icon and onBackPressed both go through the player view's onBackClick
        // rather than finishing the activity directly.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliyunVodPlayerView.onBackClick();
            }
        });
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//设置状态栏颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏中字体的颜色为深色

        // requestVidSts must run before init, because init finishes with setPlaySource, which
        // reads the PlayParameter values stored here.
        requestVidSts();
        init();
    }

    /**
     * Matches case-insensitively on Build.DEVICE: five codenames on their own, or two more only
     * together with a given Build.MANUFACTURER. A match skips the custom theme in onCreate and the
     * immersive full-screen flags in landscape.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Starts copying assets through the Commen singleton and registers the callback that builds
     * the download setup once the copy succeeds.
     */
    private void copyAssets() {
        commenUtils = Commen.getInstance(this.getApplicationContext()).copyAssetsToSD("encrypt", "aliyun");
        commenUtils.setFileOperateCallback(new Commen.FileOperateCallback() {
            @Override
            public void onSuccess() {
                config = new AliyunDownloadConfig();
                // The secret image file is looked up in the external-storage "aliyun" folder, the
                // same target name passed to copyAssetsToSD.
                config.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat");
                File downloadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/");
                if (!downloadFile.exists()) {
                    // mkdir creates just this one level, whose parent is the external storage
                    // root.
                    downloadFile.mkdir();
                }
                config.setDownloadDir(downloadFile.getAbsolutePath());
                config.setMaxNums(2);
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                downloadManager.setDownloadConfig(config);
                downloadDataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
                // Lets the download manager obtain fresh STS credentials for a vid through
                // MyRefreshStsCallback.
                downloadManager.setRefreshStsCallback(new MyRefreshStsCallback());
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Copies the "vid", "keyid", "secret" and "token" extras into the static PlayParameter fields;
     * an absent extra is stored as null. Because the fields are static, they outlive this activity
     * and are shared with any other code reading PlayParameter.
     */
    private void requestVidSts() {
        // 从Intent中读取STS播放参数
        if (!inRequest) {
            String vid = getIntent().getStringExtra("vid");
            String keyId = getIntent().getStringExtra("keyid");
            String keySecret = getIntent().getStringExtra("secret");
            String token = getIntent().getStringExtra("token");

            // With the type fixed to "vidsts", the setPlaySource call at the end of init takes its
            // STS branch.
            PlayParameter.PLAY_PARAM_TYPE = "vidsts";
            PlayParameter.PLAY_PARAM_VID = vid;
            PlayParameter.PLAY_PARAM_AK_ID = keyId;
            PlayParameter.PLAY_PARAM_AK_SECRE = keySecret;
            PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        }
    }

    /**
     * 初始化VcPlayer
     */
    protected void init() {
        aliyunVodPlayerView.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        aliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300);
        aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //允许自动播放
        aliyunVodPlayerView.setAutoPlay(true);
        // Each listener wraps this activity and forwards its event to the matching private method
        // below.
        aliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        aliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        aliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        aliyunVodPlayerView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        aliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        aliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        aliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
        aliyunVodPlayerView.enableNativeLog();
        // Called last, so every listener above is already registered when the player receives its
        // source and, with autoplay on, may begin playing.
        setPlaySource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies window flags and layout for the current orientation, which may have changed
        // while the activity was not in front.
        updatePlayerViewMode();
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The view and Commen are released and nulled before super.onDestroy; the null checks in
        // the other lifecycle, key and layout methods then skip them.
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
            aliyunVodPlayerView = null;
        }
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // If the player view returns false, this returns false at once and super's default key
        // handling is skipped; with a true result or no player view, super decides.
        if (aliyunVodPlayerView != null) {
            result = aliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!result) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes and configuration changes both re-run updatePlayerViewMode so the system
        // UI flags match the orientation again.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化
        updatePlayerViewMode();
    }

    /**
     * Only portrait and landscape are handled; any other orientation value leaves the window as it
     * is. Both branches cast the view's layout params to LinearLayout.LayoutParams, so the player
     * view has to sit inside a LinearLayout or the cast throws ClassCastException.
     */
    private void updatePlayerViewMode() {
        if (aliyunVodPlayerView != null) {
            //配置变化
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 竖屏
                aliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) aliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全面屏
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // IMMERSIVE_STICKY hides the status and navigation bars and, after a swipe,
                    // shows them only briefly before hiding them again; the LAYOUT flags let the
                    // view lay out as if the bars were absent.
                    aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                            View.SYSTEM_UI_FLAG_FULLSCREEN|
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) aliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

            }
        }
    }

    /**
     * The static PlayParameter type is checked first; only when it is not "vidsts" does the
     * Intent's "type" extra choose between the data source, auth info and local URL branches.
     * Comparisons are case-sensitive, and a null or unmatched type sets no source.
     */
    private void setPlaySource() {
        String type = getIntent().getStringExtra("type");
        if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            // STS 播放
            if (!inRequest) {
                AliyunVidSts vidAuth = new AliyunVidSts();
                vidAuth.setVid(PlayParameter.PLAY_PARAM_VID);
                vidAuth.setAcId(PlayParameter.PLAY_PARAM_AK_ID);
                vidAuth.setAkSceret(PlayParameter.PLAY_PARAM_AK_SECRE);
                vidAuth.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
                // The view is null after onDestroy, and this method also runs from credential
                // callbacks that can arrive after that.
                if (aliyunVodPlayerView != null) {
                    aliyunVodPlayerView.setVidSts(vidAuth);
                }
            }
        } else if ("datasource".equals(type)) {
            AliyunDataSource.AliyunDataSourceBuilder dataSourceBuilder = new AliyunDataSource.AliyunDataSourceBuilder(MediaPlayerActivity.this);
            String vid = getIntent().getStringExtra("vid");
            String keyId = getIntent().getStringExtra("keyid");
            String keySecret = getIntent().getStringExtra("secret");
            String playKey = getIntent().getStringExtra("playKey");
            dataSourceBuilder.setAccessKeySecret(keySecret);
            dataSourceBuilder.setVideoId(vid);
            dataSourceBuilder.setPlayKey(playKey);
            dataSourceBuilder.setAccessKeyId(keyId);
            dataSourceBuilder.setQuality("OD");
            dataSourceBuilder.build();
        } else if ("authInfo".equals(type)) {
             // 点播私有加密鉴权
            String vid = getIntent().getStringExtra("vid");
            String authInfo = getIntent().getStringExtra("authinfo");
            AliyunPlayAuth.AliyunPlayAuthBuilder playAuth = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            playAuth.setVid(vid);
            playAuth.setPlayAuth(authInfo);
            playAuth.setQuality("OD");
            aliyunVodPlayerView.setAuthInfo(playAuth.build());
        } else if ("localSource".equals(type)){
            String url = getIntent().getStringExtra("url");
            AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            localSourceBuilder.setSource(url);
            aliyunVodPlayerView.setLocalSource(localSourceBuilder.build());
        }
    }

    /**
     * 准备成功
     */
    private void onPrepared() {
        Logger.d(getString(R.string.log_prepare_success));
    }

    /**
     * 请求STS失败
     */
    private void onStsFail() {
        Toast.makeText(getApplicationContext(),R.string.request_vidsts_fail,Toast.LENGTH_LONG).show();
        return;
    }

    /**
     * Only the four credential fields change; the stored type is kept, so setPlaySource applies
     * them only while it is still "vidsts".
     */
    private void onStsSuccess(String vid, String akid, String akSecret, String token) {
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        setPlaySource();
    }


    private void onNetUnConnected() {
        // Only records the state; playback itself is not touched here.
        currentError = ErrorInfo.UnConnectInternet;
    }

    /**
     * Forwards network loss and recovery from the player view; each call is dropped once the
     * referenced activity has been cleared.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {

        WeakReference<MediaPlayerActivity> weakReference;

        public MyNetConnectedListener(MediaPlayerActivity vcPlayerMainActivity) {
            weakReference = new WeakReference<>(vcPlayerMainActivity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            MediaPlayerActivity vcPlayerMainActivity = weakReference.get();
            if (vcPlayerMainActivity != null) {
                vcPlayerMainActivity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            MediaPlayerActivity vcPlayerMainActivity = weakReference.get();
            if (vcPlayerMainActivity != null) {
                vcPlayerMainActivity.onNetUnConnected();
            }
        }
    }

    /**
     * Static nested listeners like this one hold the activity only through a WeakReference, so a
     * listener kept by the player does not by itself keep the activity alive.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<MediaPlayerActivity> activityWeakReference;

        public MyPrepareListener(MediaPlayerActivity activity) {
            activityWeakReference = new WeakReference<MediaPlayerActivity>(activity);

        }

        @Override
        public void onPrepared() {
            MediaPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }


    private void onReNetConnected(boolean isReconnect) {
        // A reconnect clears the error state; when isReconnect is true, fresh credentials for the
        // current PlayParameter vid are requested and delivered to onStsSuccess or onStsFail
        // through MyStsListener.
        currentError = ErrorInfo.Normal;
        if (isReconnect) {
            VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new MyStsListener(this));

        }

    }

    private void onCompletion() {
        Logger.d(getString(R.string.log_play_completion));
    }

    /**
     * Passes the STS result on to onStsSuccess or onStsFail while the activity is still reachable.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {

        private WeakReference<MediaPlayerActivity> weakctivity;

        MyStsListener(MediaPlayerActivity mediaPlayerActivity) {
            weakctivity = new WeakReference<>(mediaPlayerActivity);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            MediaPlayerActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
            MediaPlayerActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsFail();
            }
        }
    }


    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<MediaPlayerActivity> activityWeakReference;

        public MyCompletionListener(MediaPlayerActivity activity) {
            activityWeakReference = new WeakReference<MediaPlayerActivity>(activity);
        }

        @Override
        public void onCompletion() {
            MediaPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }


    /**
     * 刷新STS
     */
    private static class MyRefreshStsCallback implements AliyunRefreshStsCallback {

        @Override
        public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
            // The one-argument getVidSts returns the credentials directly, so this call waits for
            // them; a null result goes back to the download manager as is, otherwise the requested
            // vid, quality and title are written onto it first.
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);
            AliyunVidSts vidSts = VidStsUtil.getVidSts(vid);
            if (vidSts == null) {
                return null;
            }
            vidSts.setVid(vid);
            vidSts.setQuality(quality);
            vidSts.setTitle(title);


            return vidSts;
        }
    }


    /**
     * Updates the static credentials and then re-applies the source, so playback uses them.
     */
    private void onUrlTimeExpired(String vid, String quality) {

        // Fetches credentials directly for the expired vid; on a null result nothing changes and
        // the current source stays set.
        AliyunVidSts vidSts = VidStsUtil.getVidSts(vid);
        if (vidSts == null) {
            return;
        }

        // The vid stored is the one on the fetched object, not the method argument.
        PlayParameter.PLAY_PARAM_VID = vidSts.getVid();

        PlayParameter.PLAY_PARAM_AK_SECRE = vidSts.getAkSceret();
        PlayParameter.PLAY_PARAM_AK_ID = vidSts.getAcId();
        PlayParameter.PLAY_PARAM_SCU_TOKEN = vidSts.getSecurityToken();
        setPlaySource();

    }


    /**
     * Only logs, and only for the Started and Paused states; any other state is ignored.
     */
    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState) {
        if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            Logger.d(" 暂停 \n");
        } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            Logger.d(" 开始 \n");
        }
    }


    /**
     * seek结束
     */
    private void onSeekComplete() {
        Logger.d(getString(R.string.log_seek_completed));
    }

    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<MediaPlayerActivity> weakReference;
        MySeekCompleteListener(MediaPlayerActivity activity) {
            this.weakReference = new WeakReference<MediaPlayerActivity>(activity);
        }
        @Override
        public void onSeekComplete() {
            MediaPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }


    /**
     * 开始seek
     */
    private void onSeekStart() {
        Logger.d(getString(R.string.log_seek_start));
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {

        WeakReference<MediaPlayerActivity> weakReference;
        MySeekStartListener(MediaPlayerActivity activity) {
            this.weakReference = new WeakReference<MediaPlayerActivity>(activity);
        }
        @Override
        public void onSeekStart() {
            MediaPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {

        WeakReference<MediaPlayerActivity> weakReference;

        MyPlayStateBtnClickListener(MediaPlayerActivity activity) {
            this.weakReference = new WeakReference<MediaPlayerActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            MediaPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }

    }

    /**
     * Forwards URL-expiry events to onUrlTimeExpired so credentials are fetched again and the
     * source re-applied.
     */
    private static class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {

        WeakReference<MediaPlayerActivity> weakReference;

        public MyOnUrlTimeExpiredListener(MediaPlayerActivity activity) {
            this.weakReference = new WeakReference<MediaPlayerActivity>(activity);
        }

        @Override
        public void onUrlTimeExpired(String vid, String quality) {
            weakReference.get().onUrlTimeExpired(vid, quality);
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing is left to the player view's onBackClick, the
        // same path as the title back icon.
        aliyunVodPlayerView.onBackClick();
    }

}
