package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wb.sc.AppTest;

import com.wb.sc.activity.AgentWebViewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the wallet screens' tests: clicks, text, toasts, SMS codes and payment pages. */
abstract class WalletAppTest extends AppTest {
    static final String U1 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e01";
    static final String U2 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e02";

    /** Clicks after the main looper has run (ButterKnife takes one click per looper turn). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a.getWindow().getDecorView(), id));
            }
        });
    }

    /** Clicks and waits for the toast (earlier toasts are forgotten first). */
    static void clickForToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        click(a, id);
        waitForToast(toast);
    }

    /** Waits for the next activity started and checks its class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = waitForStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The last SMS code the stand-in sent for the purpose. */
    static String code(final String purpose) {
        final String[] found = new String[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (store()) {
                    Map<String, Object> c = store().findFirst("smsCodes", "purpose", purpose);
                    found[0] = c == null ? null : (String) c.get("code");
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The code popup, once shown. */
    static View popup() {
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
            return (String) store().findFirst("wallets", "userId", userId).get("money");
        }
    }

    /** The payment page reached a URL (as the page's own navigation would). */
    static void reach(AgentWebViewActivity web, String url) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(com.wb.sc.R.id.root)).getChildAt(1);
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url);
    }

    static String loadedUrl(AgentWebViewActivity web) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(com.wb.sc.R.id.root)).getChildAt(1);
        return shadowOf(view).getLastLoadedUrl();
    }
}
