/*
 * Sets up a WebView to host pages that call native code through a JavaScript bridge, and tracks
 * page loads to show a loading indicator and an error panel. The constructor does all the setup in
 * order: it applies the settings and clears cookies, history and cache. It then removes three
 * JavaScript interfaces, builds the CustomWebViewClient, registers the plugin handlers on it, and
 * only after that installs the client on the WebView. The client's page callbacks call
 * showWaitPanel and hideWaitPanel and update mIsLoadSuccess, which onPageFinished reads to show or
 * hide llError. callHandler lets native code send a JSON message to a named page handler through
 * the same client.
 */
package com.wb.sc.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mingle.widget.LoadingView;
import com.orhanobut.logger.Logger;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;
import com.wb.sc.webview.jsbridge.plugin.CallPlugin;
import com.wb.sc.webview.jsbridge.plugin.DistancePlugin;
import com.wb.sc.webview.jsbridge.plugin.ImPlugin;
import com.wb.sc.webview.jsbridge.plugin.LoginPlugin;
import com.wb.sc.webview.jsbridge.plugin.MapSearchPlugin;
import com.wb.sc.webview.jsbridge.plugin.OrderDetailPlugin;
import com.wb.sc.webview.jsbridge.plugin.PaymentPlugin;
import com.wb.sc.webview.jsbridge.plugin.PicturePlugin;
import com.wb.sc.webview.jsbridge.plugin.SessionPlugin;
import com.wb.sc.webview.jsbridge.plugin.SharePlugin;
import com.wb.sc.webview.jsbridge.plugin.TitleBarPlugin;
import com.wb.sc.webview.jsbridge.plugin.TitlePlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewManager {
	private Activity activity;
	private WebView webView;
	private LoadingView loadingView;
	/**
	 * Created in initWebSettings, so it is set by the time the constructor returns; callHandler
	 * depends on that.
	 */
	CustomWebViewClient customWebViewClient;
	View topBar;
	/**
	 * Error panel that onPageFinished shows when the main frame of the last load failed.
	 */
	LinearLayout llError;

	public WebViewManager(Activity activity, WebView webView, LoadingView loadingView,View topBar,LinearLayout llError) {
		this.activity = activity;
		this.webView = webView;
		this.loadingView = loadingView;
        this.topBar = topBar;
		this.llError=llError;
		// All configuration happens here, so the WebView is ready as soon as the manager exists.
		initWebSettings();
	}

	@SuppressLint("NewApi")
	private void initWebSettings() {
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setNeedInitialFocus(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存
		settings.setSavePassword(false);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAllowFileAccess(true);
		settings.setAllowContentAccess(true);
		// From API 16, pages loaded from file URLs may not read other file URLs or any other
		// origin; these setters do not exist below that level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// (build>=21)
            //MIXED_CONTENT_ALWAYS_ALLOW 允许https和http混合
            //MIXED_CONTENT_NEVER_ALLOW 不允许https和http混合
            //MIXED_CONTENT_COMPATIBILITY_MODE 判断安全而定
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
		// From API 11, the WebView draws with a software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Clears cookies, history, form data and the cache, including disk files because of
		// clearCache(true), so each manager starts a fresh session.
		clearCookie();
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);

		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocusFromTouch();
		webView.setFocusable(true);
		webView.setLongClickable(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Returning true consumes every long press, so the WebView's default long-press handling
		// does not run.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		// Removes these three interface names from the WebView before any page is loaded through
		// the bridge client.
		removeUnSafeJavascriptInterface();
		// The client is created and given its handlers before setWebViewClient, so every handler
		// is in place before any page event reaches the client.
		customWebViewClient = new CustomWebViewClient(webView);
		registerPlugin();
		webView.setWebViewClient(customWebViewClient);
	}

	/**
	 * 移除有风险的js接口
	 */
	private void removeUnSafeJavascriptInterface() {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	@SuppressWarnings("deprecation")
	private void clearCookie() {
		// Older API levels need the sync manager instance to exist before CookieManager is used.
		CookieSyncManager.createInstance(webView.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies are still accepted; only the cookies already stored are dropped.
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
	}

	/**
	 * 调用Handler
	 * @param handlerName
	 * @param data
	 */
	public void callHandler(String handlerName,String data){
		try {
			// data must be a JSON object string, for example {"id":1}, which reaches handlerName
			// as a JSONObject. Text that does not parse, such as [1], throws JSONException; the
			// exception is only printed and nothing is sent.
			customWebViewClient.callHandler(handlerName,new JSONObject(data));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册插件
	 */
	private void registerPlugin() {
		// Each plugin gets the same activity, and BaseBridgePlugin casts it to
		// PluginCreateListener, so the activity must implement that interface. TitleBarPlugin and
		// TitlePlugin also receive topBar.
		customWebViewClient.registerHandler(new ImPlugin(activity));
		customWebViewClient.registerHandler(new SessionPlugin(activity));
		customWebViewClient.registerHandler(new LoginPlugin(activity));
		customWebViewClient.registerHandler(new CallPlugin(activity));
		customWebViewClient.registerHandler(new PicturePlugin(activity));
		customWebViewClient.registerHandler(new SharePlugin(activity));
		customWebViewClient.registerHandler(new TitleBarPlugin(activity,topBar));
		customWebViewClient.registerHandler(new DistancePlugin(activity));
		customWebViewClient.registerHandler(new MapSearchPlugin(activity));
		customWebViewClient.registerHandler(new TitlePlugin(activity,topBar));
		customWebViewClient.registerHandler(new OrderDetailPlugin(activity));
		customWebViewClient.registerHandler(new PaymentPlugin(activity));

	}

	private class CustomWebViewClient extends WVJBWebViewClient {
		/**
		 * Set to true when each page starts, set to false by a main-frame error, and read once
		 * when the page finishes.
		 */
		boolean mIsLoadSuccess = true;

		public CustomWebViewClient(WebView webView) {
			// The handler passed to the superclass answers every request it receives with a fixed
			// string.
			super(webView, new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback jsCallback) {
					jsCallback.callback("Response for message from ObjC!");
				}
			});
			this.enableLogging();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.i("onPageStarted----");
			showWaitPanel();
			// Reset after the panel is shown, so each new load starts with no recorded error.
			mIsLoadSuccess = true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.i( "onPageFinished----");
			hideWaitPanel();
			// A main-frame error during the load leaves the flag false, which makes llError
			// VISIBLE; a load without errors hides it.
			llError.setVisibility(mIsLoadSuccess ? View.GONE : View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView paramWebView, int errorCode, String description, String failingUrl) {
			// From API 23 the request-based overload below reports errors with frame information,
			// so this callback only records failures below that level. It does not call super.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				mIsLoadSuccess = false;
			}
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only a main-frame failure marks the page as failed; a broken subresource such as an
			// image leaves the flag true.
			if (request.isForMainFrame()) {
				mIsLoadSuccess = false;
			}
        }

		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			WebView.HitTestResult hitTestResult = view.getHitTestResult();

			//hitTestResult为空时直接拦截
			if (!TextUtils.isEmpty(url) && hitTestResult == null) {
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			//hitTestResult为空时直接拦截
			if (!TextUtils.isEmpty(request.getUrl().getPath()) && hitTestResult == null) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, request);
		}

	}

	private WebViewManageListener mWebViewManageListener = null;
    public interface WebViewManageListener{
        /**
         * 错误提示
         */
        void onClickErrorConfirm(int code, String msg);
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it. The panel is not shown once the
     * activity is finishing.
     */
    public void showWaitPanel() {
		Logger.i("showWaitPanel开启等待层msg");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingView != null && !activity.isFinishing()) {
					loadingView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Posts to the UI thread like showWaitPanel, but it still hides the panel while the activity
	 * is finishing.
	 */
	public void hideWaitPanel() {
		Logger.i("hideWaitPanel等待层关闭----->");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
					if(loadingView.getVisibility()==View.VISIBLE){
						loadingView.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	public void setListener(WebViewManageListener listener){
		this.mWebViewManageListener = listener;
	}
}
