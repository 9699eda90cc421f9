/*
 * Hosts an H5 page in a WebView and connects it to the app. init wires the views into
 * WebViewManager, sets up the back and close buttons, loads the URL extra and reports a pushed
 * feed as viewed. A back press goes first to a target the page set, then to the page's history,
 * then to the activity itself. The resumed flag limits title-bar events to the instance in front,
 * while a reload event is acted on even in the background.
 */
package com.wb.sc.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mingle.widget.LoadingView;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.event.EventCallPhone;
import com.wb.sc.event.EventRedirect;
import com.wb.sc.event.EventRefreshFeed;
import com.wb.sc.event.EventShare;
import com.wb.sc.event.EventWebViewBack;
import com.wb.sc.event.EventWebViewReload;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.webview.jsbridge.plugin.BaseBridgePlugin;
import com.wb.sc.webview.jsbridge.plugin.PluginCreateListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The web container for the backend's H5 pages. Extras: URL (absolute), feedId (the pushed feed the page
 * shows, marked viewed), showClose (a 关闭 button beside back). WebViewManager gives the page the app's
 * plugins; the plugin that last ran gets the results of the screens it starts. The title bar plugin's
 * events work on the screen in front: its back target, a page to open, a number to dial, a share.
 */
public class WebViewActivity extends BaseActivity implements PluginCreateListener {
    private WebView webView;
    private WebViewManager webViewManager;
    private BaseBridgePlugin plugin;
    /** Where back leads, as the page set it (TitleBarPlugin); empty: back in the page's history. */
    private String back = "";
    /**
     * True between onResume and onPause; onPause clears it before super.onPause runs.
     */
    private boolean resumed;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        webView = (WebView) findViewById(R.id.webView);
        webViewManager = new WebViewManager(this, webView, (LoadingView) findViewById(R.id.loadingView),
                findViewById(R.id.topBar), (LinearLayout) findViewById(R.id.llError));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow follows the same path as the hardware back key.
                onBackPressed();
            }
        });
        Button close = (Button) findViewById(R.id.btnTopLeft);
        close.setText("关闭");
        // The button is hidden when the extra is absent. Close finishes the activity at once,
        // skipping the page history.
        close.setVisibility(getIntent().getBooleanExtra("showClose", false) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The URL extra is loaded as given, without going through absolute().
        webView.loadUrl(getIntent().getStringExtra("URL"));
        String feedId = getIntent().getStringExtra("feedId");
        if (!TextUtils.isEmpty(feedId)) {
            viewed(feedId);
        }
    }

    @Override
    public void setPlugin(BaseBridgePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any plugin has run are dropped.
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A target the page set wins once and is then cleared, so the next press falls back to
        // history; only with no history does the activity close. Example: a back target of
        // "/h5/home" loads getServiceAbsUrl("/h5/home").
        if (!TextUtils.isEmpty(back)) {
            webView.loadUrl(absolute(back));
            back = "";
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private static String absolute(String address) {
        // Any address starting with http, https included, is used as is. Any other address is
        // passed to ServiceUrlManager.getServiceAbsUrl.
        return address.startsWith("http") ? address : ServiceUrlManager.getServiceAbsUrl(address);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // This is checked before the resumed test, so instances in the background reload too.
        if (event instanceof EventWebViewReload) {
            webView.reload();
        }
        if (!resumed) {
            return;
        }
        if (event instanceof EventWebViewBack) {
            // A null target clears back, which returns the back key to the page history.
            back = ((EventWebViewBack) event).data == null ? "" : ((EventWebViewBack) event).data;
        } else if (event instanceof EventRedirect) {
            // The new screen gets no showClose extra, so its close button stays hidden.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", absolute(((EventRedirect) event).data));
            startActivity(intent);
        } else if (event instanceof EventCallPhone) {
            // ACTION_DIAL only fills in the dialler; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((EventCallPhone) event).data));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (event instanceof EventShare) {
            OnekeyShare share = new OnekeyShare();
            // The title and links come from the page currently shown, and the event's data becomes
            // the share text.
            share.setTitle(webView.getTitle());
            share.setTitleUrl(webView.getUrl());
            share.setUrl(webView.getUrl());
            share.setText(((EventShare) event).data);
            share.show(this);
        }
    }

    /** POST feeds/{id}/viewed, then the feed lists refresh. */
    private void viewed(String feedId) {
        // A failure is only logged, so the feed lists stay as they were.
        HttpUtils.build(this).load(String.format("/pr/api/v1/feeds/%s/viewed", feedId)).postString(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("viewed onError");
            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new EventRefreshFeed());
            }
        });
    }
}
