/*
 * Loads the page named by the intent extra "url" into an AgentWeb view and closes with RESULT_OK
 * once the page requests a payment callback address. The WebViewClient checks every resource
 * request. A setPayPwdCallback request also marks the cached user as having a pay password, and
 * both callback paths go through callback(), whose isFinish flag makes the result and finish
 * happen once. The back arrow and back key step back through web history first, and the web view's
 * resume, pause and destroy follow the activity's lifecycle.
 */
package com.wb.sc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.util.UserManager;

public class AgentWebViewActivity extends BaseActivity {


    @BindView(R.id.root)
    LinearLayout root;
    AgentWeb mAgentWeb;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    String url = null;
    boolean isFinish = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(root, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // back() returns false when there is nothing left to go back to, and only then is the
        // screen closed.
        if (!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example the back key while web history exists; anything
        // it does not consume gets the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause(); //暂停应用内所有WebView ，调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tvTopTextTitle != null) {
                tvTopTextTitle.setText(title);
            }
        }
    };


    private WebViewClient mWebViewClient = new WebViewClient() {

        // Runs for every resource the page loads, not only top-level navigations. Matching is a
        // substring test on the full URL, so a callback URL with any query string still matches.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.d("--------shouldInterceptRequest______" + request.getUrl().toString());

            if (request.getUrl().toString().contains("/pr/payment/front/setPayPwdCallback")) {
                //支付密码设置成功回调
                UserManager.getUserBean().payPasswordNotSet = false;
                // The in-memory user is changed first and then cached, so the stored copy also
                // shows the pay password as set.
                UserManager.getInstance().cacheUserBean();
                callback();
            } else if (request.getUrl().toString().contains("/pr/payment/front/payCallback")) {
                //订单支付结果
                callback();
            } else {
                return super.shouldInterceptRequest(view, request);
            }

            // Returning null lets the WebView load the callback URL as usual while the activity
            // finishes.
            return null;
        }


        // String-based overload used on older platform versions; it repeats the same checks so
        // both paths behave alike.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String s) {
            Logger.d("--------shouldInterceptRequest______" + s);

            if (s.contains("/pr/payment/front/setPayPwdCallback")) {
                //支付密码设置成功回调
                UserManager.getUserBean().payPasswordNotSet = false;
                UserManager.getInstance().cacheUserBean();

                callback();
            } else if (s.contains("/pr/payment/front/payCallback")) {
                //订单支付结果
                callback();
            } else {
                return super.shouldInterceptRequest(view, s);
            }

            return null;
        }


    };

    /**
     * Several matching requests can arrive, but isFinish lets setResult and finish run only for
     * the first. The result intent has no extras, so the caller only sees RESULT_OK.
     */
    private void callback() {
        if (!isFinish) {
            isFinish = true;
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
