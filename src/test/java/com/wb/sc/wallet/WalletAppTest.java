/*
 * Shared helpers for the wallet tests. They poll through waitUntil until asynchronous screen or
 * store state settles, then return it: displayed text, the latest SMS code for a purpose, the
 * popup being shown and a user's wallet balance. Store reads hold the store's monitor so they
 * don't run in the middle of request handling. Two helpers reach into the payment web page's
 * WebView to read the URL it loaded or to hand it a URL.
 */
package com.wb.sc.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.wb.sc.AppTest;

import com.wb.sc.activity.AgentWebViewActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the wallet screens' tests: shown text, SMS codes, the code popup, balances and payment pages. */
abstract class WalletAppTest extends AppTest {

    /**
     * Waits until the text of the view with the given id, looked up in the whole window, equals
     * the expected text. A missing text never matches.
     */
    static void waitText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a.getWindow().getDecorView(), id));
            }
        });
    }

    /** The last SMS code the stand-in sent for the purpose. */
    static String code(final String purpose) {
        final String[] found = new String[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (store()) {
                    Map<String, Object> c = store().findFirst("smsCodes", "purpose", purpose);
                    // findFirst returns null until a code for the purpose exists, so the wait
                    // continues until the send request has been handled.
                    found[0] = c == null ? null : (String) c.get("code");
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The code popup, once shown. */
    static View popup() {
        // Polls Robolectric's latest popup until one is showing, so a popup that was created but
        // hidden is not returned.
        final PopupWindow[] shown = new PopupWindow[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return shown[0] != null && shown[0].isShowing();
            }
        });
        return shown[0].getContentView();
    }

    static String money(String userId) {
        synchronized (store()) {
            // Casts the stored money field to text, so the value is compared as formatted text
            // such as 399.50.
            return (String) store().findFirst("wallets", "userId", userId).get("money");
        }
    }

    /** The payment page reached a URL (as the page's own navigation would). */
    static void reach(AgentWebViewActivity web, String url) {
        // The WebView is expected to be the second child of the page's root view, and both helpers
        // depend on that position.
        WebView view = (WebView) ((ViewGroup) web.findViewById(com.wb.sc.R.id.root)).getChildAt(1);
        // Handing the URL to the page's own WebViewClient lets the activity react to it without
        // any network load.
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url);
    }

    static String loadedUrl(AgentWebViewActivity web) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(com.wb.sc.R.id.root)).getChildAt(1);
        return shadowOf(view).getLastLoadedUrl();
    }
}
