/*
 * Runs the launch sequence: check for a newer app version, optionally download and install it,
 * then resume a stored login session or fall back to the login screen. Control passes from one
 * HTTP callback to the next: checkAppversion, then nextStep, then touchSession, then
 * getCurrentUser, and each path ends by posting loginRunnable or mainRunnable on mHandler after
 * DELAY. AppUpdateFragment reports the user's choice back through dowloadNow or cancelDowload,
 * which lead to downloading, finishing or nextStep. updateBean is shared between the version check
 * and the download error path. onDestroy cancels this activity's tagged requests and removes both
 * pending runnables, so a destroyed splash does not later open another screen.
 */
package com.wb.sc.activity;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.UpdateBean;
import com.wb.sc.entity.UserBean;
import com.wb.sc.fragment.AppUpdateFragment;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.UserManager;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启app初始界面--闪屏
 */
public class SplashActivity extends BaseActivity implements AppUpdateFragment.ActionInterface {
    private final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Milliseconds every navigation waits after its triggering response, so the splash stays
     * visible at least one second from then.
     */
    private int DELAY = 1000;
    //延迟1s允许Handler做一些操作
    private Handler mHandler =new Handler();
    private ProgressDialog progressDialog;
    /**
     * Latest-version data from the server; its enforceUpgrade value later decides whether a failed
     * download closes the app.
     */
    private UpdateBean updateBean;

    @Override
    protected void onDestroy() {
        Logger.d("splash onDestroy");
        // Cancels requests tagged with this activity and drops pending navigation, so neither
        // Login nor Main is opened after the splash is gone.
        HttpUtils.cancel(SplashActivity.this);
        mHandler.removeCallbacks(loginRunnable);
        mHandler.removeCallbacks(mainRunnable);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        checkAppversion();
    }
    //检查app版本
    private void checkAppversion(){
        // type=1 is sent with the version request; a failed check does not block startup and
        // simply continues to nextStep.
        HttpUtils.build(this).load("/pr/api/v1/versions/latest").param("type","1").headerToken().getWithTag(new CustomCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Skips navigation when the callback's canceled flag is set.
                if (canceled) return;
                nextStep();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("versioncheck success："+response);
                updateBean = new Gson().fromJson(response , UpdateBean.class);
                String versionName = AppUtils.getAppVersionName();
                //比较版本,如果服务器上版本大于本地版本则更新
                if(Integer.parseInt(updateBean.getVersion().replace(".",""))>Integer.parseInt(versionName.replace(".",""))){
                    showUpdateDialog();
                }else{
                    nextStep();
                }
            }


        },this);
    }


    //请求访问接口，进入下一个页面
    private void touchSession() {
        // Sends the stored token to refresh the session; a successful reply carries a new token,
        // which replaces the old one before the user profile is fetched.
        HttpUtils.build(this).load("/pr/api/v1/users/touchSession")
                .param("token", TokenManager.getToken())
                .postStringWithTag(new CustomCallback() {

                    @Override
                    public boolean validateReponse(final Response response, int id) {
                        //登录过期
                        try {
                            // A 401 whose errorKey is authenticationFailed means the saved login
                            // expired: errorMessage is set and the login screen is scheduled on
                            // the UI thread, because this method is not guaranteed to run there.
                            if (response.code() == 401) {
                                String errorKey = new JSONObject(response.body().string()).getString("errorKey");
                                if ("smartCommunity.errorCode.login.authenticationFailed".equals(errorKey)) {
                                    errorMessage = "免登录失败，需重新登录";
                                    SplashActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            jumpLoinPage();
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return super.validateReponse(response, id);

                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        e.printStackTrace();
                        // When errorMessage is already set, the expired-login branch has already
                        // scheduled the login screen, so it is not scheduled a second time.
                        if (TextUtils.isEmpty(errorMessage)) {
                            jumpLoinPage();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("touchSession success");
                        try {
                            TokenManager.setToken(new JSONObject(response).getString("token"));
                            getCurrentUser();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jumpLoinPage();
                        }

                    }
                }, this);
    }

    //获取用户信息
    private void getCurrentUser() {
        // Loads the logged-in user's profile into UserManager before the main screen opens, so
        // that screen starts with the user already known.
        HttpUtils.build(this).load("/pr/api/v1/users/currentUser").headerToken().getWithTag(new CustomCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Failure is logged only; no navigation is posted from this branch.
                if (canceled) return;
                Log.e("getCurrentUser onError:",String.valueOf(e.getMessage()));
                Logger.e("获取用户信息失败" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("获取用户信息成功："+response);
                UserBean userBean = new Gson().fromJson(response , UserBean.class);
                Logger.d("userBean："+userBean.imUserName);
                UserManager.getInstance().setUserBean(userBean);
                mHandler.postDelayed(mainRunnable,DELAY);
            }
        },this);
    }

    //跳转至登录页面
    private void jumpLoinPage(){
        // Delayed by DELAY, and removed in onDestroy if still pending.
        mHandler.postDelayed(loginRunnable,DELAY);
    }

    /**
     * With no stored token there is no session to resume, so the user goes straight to login;
     * otherwise the token is validated on the server first.
     */
    private void nextStep(){
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            jumpLoinPage();
        } else {
            touchSession();
        }
    }

    private Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            // The token is cleared before the login screen opens, so a later launch takes the
            // empty-token branch of nextStep.
            TokenManager.clearToken();//清空存储在本地的token
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    };


    private Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // finish removes the splash so Back from the main screen does not return to it.
            finish();
        }
    };

    /**
     * The fragment gets the version data and this activity as its callback; the user's choice
     * comes back through dowloadNow or cancelDowload.
     */
    private void showUpdateDialog(){
        FragmentManager fm = getFragmentManager();
        AppUpdateFragment appUpdateFragment = new AppUpdateFragment();
        appUpdateFragment.setUpdateBean(updateBean);
        appUpdateFragment.setActionInterface(this);
        appUpdateFragment.show(fm,null);
    }

    public void showDownloadDialog(String downloadUrl) {
        //提示下载
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载...");
        // The dialog cannot be dismissed, so the user waits until the download succeeds or fails.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        //开始下载apk文件
        //这里使用okhttp下载文件
        String savePathFile =Environment.getExternalStorageDirectory() + "/AutoUpdate/";
        HttpUtils.build(this).load(downloadUrl).download(new FileCallBack(savePathFile,"AutoUpdate.apk") {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction from 0 to 1, scaled to the dialog's maximum of 100; for
                // example, 0.37 shows as 37.
                progressDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("下载失败");
                progressDialog.dismiss();
                //如果是强制更新，下载失败后退出app；非强制更新，下载失败后继续进入app
                if("1".equals(updateBean.getEnforceUpgrade())){
                    finish();
                }else{
                    nextStep();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                progressDialog.dismiss();
                install(response.getAbsolutePath());
            }
        });
    }


    /**
     * 安装APK文件
     */
    private void install(String filePath) {
        Log.i(TAG, "开始执行安装: " + filePath);
        File updateFile = new File(filePath);
        /* 通过Intent安装APK文件 */
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intentInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this
                    , "com.wb.sc.fileprovider"
                    , updateFile);
            intentInstall.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w(TAG, "正常进行安装");
            intentInstall.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
        }
        startActivity(intentInstall);
    }
    @Override
    public void dowloadNow(String apkUrl) {
        showDownloadDialog(apkUrl);
    }

    @Override
    public void cancelDowload(boolean isCanceledOnTouchOutside) {
        // true closes the app, false continues normal startup through nextStep.
        if(isCanceledOnTouchOutside){
            //则退出app
            finish();
        }else{
            //否则进入app正常使用
            nextStep();
        }
    }
}
