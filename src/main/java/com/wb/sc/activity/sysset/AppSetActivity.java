/*
 * System settings screen: shows the app version and cache size, clears the cache after
 * confirmation, opens the security-auth screen and checks the server for a newer version. The
 * version check compares numbers built from the dotted version strings and then picks no action,
 * an optional update dialog or a forced one. Either dialog leads to showDownloadDialog(url), which
 * downloads the APK while updating a shared progress dialog. It then installs the file only if its
 * package name and signatures match this app. Any other file is deleted instead.
 */
package com.wb.sc.activity.sysset;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.DataCleanManager;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置，系统配置
 */

public class AppSetActivity extends BaseActivity {

	private final String TAG = AppSetActivity.class.getSimpleName();
	/**
	 * Created anew in each showDownloadDialog(url) call and updated and dismissed by that
	 * download's callbacks.
	 */
	private ProgressDialog progressDialog;

	@BindView(R.id.tvTopTextTitle)
	TextView tvTopTextTitle;
	@BindView(R.id.ll_cache)
	LinearLayout llCache;
	@BindView(R.id.tv_cache)
	TextView tvCache;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.ll_check)
	LinearLayout llCheck;
	@BindView(R.id.tv_auth_result)
	TextView tvAuthResult;

	@Override
	protected int getContentLayout() {

		return R.layout.activity_set_app;
	}

	@Override
	protected void init() {

		tvTopTextTitle.setText("系统设置");
		tvVersion.setText(AppUtils.getAppVersionName());
		// Reads the cache size once at setup; it is read again only after a confirmed clear.
		tvCache.setText(DataCleanManager.getTotalCacheSize(this));
	}

	@OnClick({R.id.ivLeft, R.id.ll_cache, R.id.ll_check, R.id.ll_auth, R.id.ll_account_safe, R.id.ll_pay_set, R.id.ll_password_manage})
	public void onViewClicked(View view) {

		// Only four of the bound ids have a branch; a click on any other bound view matches no
		// case and does nothing.
		switch (view.getId()) {
			case R.id.ivLeft:
				finish();
				break;
			case R.id.ll_cache:
				clearCache();
				break;
			case R.id.ll_check:
				checkAppversion();
				break;
			case R.id.ll_auth:
				startActivity(new Intent(this, SafeAuthActivity.class));
				break;
		}
	}

	/**
	 * 清除缓存
	 */
	private void clearCache() {

		// Nothing is cleared until the user confirms; cancel just dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您确认要清除缓存吗？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				DataCleanManager.clearAllCache(AppSetActivity.this);
				// Recomputes the size right after clearing so the label shows what actually
				// remains.
				tvCache.setText(DataCleanManager.getTotalCacheSize(AppSetActivity.this));
			}
		});
		builder.create().show();
	}

	/**
	 * 1M 对应的字节数
	 */
	public static double pers = 1024 * 1024;

	/**
	 * 将字节数格式化为 M 或 KB 字符串
	 */
	public static String sizeFormatNum2String(long size) {

		String fileSizeString = "";
		// The bound is strict, so exactly 1048576 bytes is shown as 1024.00KB. For 1572864 bytes
		// the value divided by 1048576 is 1.5, giving "1.50M". For 0 bytes the result is "0.00KB".
		// String.format uses the default locale, so the decimal separator can vary.
		if (size > 1024 * 1024) {
			fileSizeString = String.format("%.2f", size / pers) + "M";
		} else {
			fileSizeString = String.format("%.2f", size / 1024.0) + "KB";
		}
		return fileSizeString;
	}

	/**
	 * 检查app最新版本
	 */
	private void checkAppversion() {

		// Authenticated GET of the latest-version record with type=1; failures are only logged and
		// nothing is shown to the user.
		HttpUtils.build(this).load("/pr/api/v1/versions/latest")
			.param("type", "1")
			.headerToken().get(new CustomCallback() {
			@Override
			public void onError(Call call, Exception e, final int id) {

				super.onError(call, e, id);
				Log.e("versioncheck onError:", String.valueOf(e.getMessage()));
			}


			@Override
			public void onResponse(final String response, int id) {

				Logger.d("versioncheck success：" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// optString returns an empty string for missing keys, so an absent
					// enforceUpgrade counts as not forced.
					String newVersion = jsonObject.optString("version"); //最新版本号
					String newDescription = jsonObject.optString("description"); //描述
					String downLoadLink = jsonObject.optString("downloadLink");  //下载链接
					String enforceUpdate = jsonObject.optString("enforceUpgrade"); //是否强制更新

					String versionName = AppUtils.getAppVersionName(); //当前版本号
					// Removing the dots turns a version into one integer. For example, server
					// "2.1.0" becomes 210 and local "2.0.5" becomes 205, and 210 > 205 offers an
					// update.
					int newVersionCode = Integer.parseInt(newVersion.replace(".", ""));
					int versionCode = Integer.parseInt(versionName.replace(".", ""));
					if (newVersionCode == versionCode) {
						ToastUtils.showShort("已经是最新版本");
					} else if (newVersionCode > versionCode && enforceUpdate.equals("1")) {
						showForceDownloadDialog(newDescription, downLoadLink);
					} else if (newVersionCode > versionCode) {
						showDownloadDialog(newDescription, downLoadLink);
					} else {
						ToastUtils.showShort("已经是最新版本");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		});
	}

	/**
	 * 强制更新：只有确定键，且对话框不可取消
	 */
	private void showForceDownloadDialog(String des, final String url) {

		// setCancelable(false) together with the single button means the user can only leave this
		// dialog by starting the download.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setTitle("版本更新")
			.setMessage(des)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
					// Calls the one-argument overload, which does the download itself, not this
					// two-argument prompt.
					showDownloadDialog(url);
				}
			}).setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 走提示更新,提示用户确认
	 */
	private void showDownloadDialog(String des, final String url) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setTitle("版本更新")
			.setMessage(des)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
					showDownloadDialog(url);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}
			});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 提示正在下载新的apk，以及下载进度
	 */
	public void showDownloadDialog(String url) {

		// Not cancelable, so it stays on screen until the download callback dismisses it on
		// success or error.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在下载...");
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();

		// Every download is written to the same fixed path on external storage,
		// AutoUpdate/AutoUpdate.apk.
		final String savePath = Environment.getExternalStorageDirectory() + "/AutoUpdate/";
		HttpUtils.build(this).load(url)
			.download(new FileCallBack(savePath, "AutoUpdate.apk") {
				@Override
				public void inProgress(float progress, long total, int id) {

					super.inProgress(progress, total, id);
					// The callback's progress is a fraction from 0 to 1; multiplying by 100
					// matches the dialog's 0 to 100 scale, for example 0.42 becomes 42.
					progressDialog.setProgress((int) (100 * progress));
				}

				@Override
				public void onError(okhttp3.Call call, Exception e, int id) {

					ToastUtils.showShort("下载失败");
					progressDialog.dismiss();
				}

				@Override
				public void onResponse(File response, int id) {

					progressDialog.dismiss();
					// Installs only a file that passes the package and signature check; any other
					// file is deleted and reported as a failed download.
					if (isSignedAsThisApp(response.getAbsolutePath())) {
						install(response.getAbsolutePath());
					} else {
						response.delete();
						ToastUtils.showShort("下载失败");
					}
				}
			});
	}

	/**
	 * 校验下载的apk与当前应用包名、签名一致
	 */
	private boolean isSignedAsThisApp(String apkPath) {

		PackageManager pm = getPackageManager();
		// Returns null if the file cannot be parsed as a package; that case, missing signatures
		// and a different package name are all rejected before the installed app is queried.
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
			|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element in order, so both the
			// set and the order of signatures must match.
			return current.signatures != null && Arrays.equals(current.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 安装apk应用程序
	 */
	private void install(String fileSavePath) {

		Log.i(TAG, "开始执行安装: " + fileSavePath);

		File file = new File(fileSavePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// From Android N on, file URIs cannot be handed to other apps, so the installer gets a
		// content URI with read permission granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The authority string must match a FileProvider declared for this app, otherwise
			// getUriForFile throws.
			Uri contentUri = FileProvider.getUriForFile(AppSetActivity.this, "com.wb.sc.fileprovider", file);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			Log.w(TAG, "正常进行安装");
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		startActivity(intent);
	}
}
