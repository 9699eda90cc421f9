/*
 * Drives the app's JavaScript bridge from the native side, the way a page would. open() loads
 * WebViewActivity on a service page and fires its page callbacks by hand so the bridge script is
 * injected. send() signals a queued message through the bridge's URL scheme and answers the app's
 * _fetchQueue call with one message. answer() decodes the reply the app evaluated back into the
 * page. The tests then check each handler's reply or its effect on the top bar, started screens,
 * back navigation, the error view and image upload.
 */
package com.wb.sc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.CameraActivity;
import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.http.TokenManager;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/** The web container: each handler of the JS bridge run from a message as the page sends it. */
public class WebBridgeTest extends AppTest {

    /** The container on a page of the stand-in, loaded (the bridge script is in the page). */
    private static WebViewActivity open() {
        // The page URL is built from the service.base.url property, so it points at the backend
        // the tests run against.
        WebViewActivity a = launch(WebViewActivity.class, new Intent().putExtra("URL",
                System.getProperty("service.base.url") + "/proprietor/#/users/u/payments?type=0").putExtra("showClose", true));
        WebView view = a.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        // Sets a hit-test result of type 0 (UNKNOWN_TYPE) with no extra before the page callbacks
        // run.
        web.setHitTestResult(ShadowWebView.createHitTestResult(0, null));
        // Robolectric loads nothing, so the start and finish callbacks are fired by hand. Once
        // they have run, the bridge script must have been evaluated, as the next assertion checks.
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().contains("WebViewJavascriptBridge"));
        return a;
    }

    /**
     * The page calls a handler with a callback: it signals its queue through the bridge frame and the app
     * fetches the queue. Returns the data the app sent back to the page's callback, or null.
     */
    private static Object send(WebViewActivity a, String handler, String data) throws Exception {
        WebView view = a.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        // Every message carries the fixed callback id cb_1, so the app addresses its reply to that
        // id. The data text is parsed leniently, so forms such as {title:'x'} with unquoted keys
        // and single quotes are accepted.
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", "cb_1");
        if (data != null) {
            message.put("data", new JSONObject(data));
        }
        // The bridge's scheme URL must be consumed (true) rather than loaded. In response the app
        // evaluates _fetchQueue to read the page's queue.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        assertEquals("WebViewJavascriptBridge._fetchQueue()", web.getLastEvaluatedJavascript());
        // The queue is delivered as a quoted JSON string, the way evaluateJavascript returns a JS
        // string result. For example, [{…}] arrives as "[{…}]" with its inner quotes escaped.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(new JSONArray().put(message).toString()));
        // Runs the tasks posted to the main looper so that handlers which post their work have
        // finished before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answer(a);
    }

    /** The last answer the app sent to the page, or null. */
    private static Object answer(WebViewActivity a) throws Exception {
        String js = shadowOf((WebView) a.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        String call = "WebViewJavascriptBridge._handleMessageFromObjC(";
        // Any other last script, such as _fetchQueue left over when a handler sent no reply,
        // counts as no answer.
        if (!js.startsWith(call)) {
            return null;
        }
        // Drops the call prefix and the last two characters, leaving a JSON string literal whose
        // value is the message. A message without responseData gives null.
        String message = (String) new JSONTokener(js.substring(call.length(), js.length() - 2)).nextValue();
        return new JSONObject(message).opt("responseData");
    }

    @Test
    public void pageHandlersAnswerAndDriveTheTopBar() throws Exception {
        signIn(MOBILE, PASSWORD);
        WebViewActivity a = open();
        JSONObject session = (JSONObject) send(a, "SessionPlugin", "{}");
        assertEquals(TokenManager.getToken(), session.getString("token"));
        assertEquals(U1, session.getString("userId"));
        assertEquals("13800000001", session.getString("mobile"));
        Number metres = (Number) send(a, "DistancePlugin", "{latLng1:{lat:'30.2896',lng:'120.1302'},latLng2:{lat:'30.2908',lng:'120.2127'}}");
        // The two points are about 7.9 km apart: 0.0825° of longitude at latitude 30.3° is roughly
        // 7930 m, plus 0.0012° of latitude, roughly 130 m. So the reply must fall between 7800 and
        // 8100.
        assertTrue(metres.doubleValue() > 7800 && metres.doubleValue() < 8100);
        send(a, "TitlePlugin", "{title:'缴费'}");
        assertEquals("缴费", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));

        View right = a.findViewById(R.id.ivRight);
        send(a, "TitleBarPlugin", "{isHiddenRightButton:false,title:'报修',type:'phone',data:'0571-88000001'}");
        assertEquals("报修", text(a.getWindow().getDecorView(), R.id.tvTopTextTitle));
        assertEquals(View.GONE, right.getVisibility()); // not yet in a community
        // The entered state is switched on only for this block and reset in finally, so later
        // steps and tests see the default.
        UserManager.getInstance().setEntered(true);
        try {
            // The back field gives the page a back target, which the first back press below uses.
            send(a, "TitleBarPlugin", "{isHiddenRightButton:false,title:'报修',type:'phone',data:'0571-88000001',back:'/proprietor/#/repairs'}");
            assertEquals(View.VISIBLE, right.getVisibility());
            click(right);
            Intent dial = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:0571-88000001", dial.getDataString());
        } finally {
            UserManager.getInstance().setEntered(false);
        }
        // the page's back target, then the page's own history, then the screen closes
        a.onBackPressed();
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/pr/proprietor/#/repairs"));
        a.onBackPressed();
        assertTrue(a.isFinishing());

        WebViewActivity b = open();
        assertEquals(View.VISIBLE, b.findViewById(R.id.btnTopLeft).getVisibility());
        send(b, "CallPlugin", "{phoneNumber:'13900000101'}");
        assertEquals("tel:13900000101", shadowOf(b).getNextStartedActivity().getDataString());
        // Sharing sends no reply to the page's callback.
        assertNull(send(b, "SharePlugin", "{filePath:'',title:'公告',titleUrl:'',text:'停水',imagePath:'',comment:'',url:'',site:'',siteUrl:''}"));

        // a page that fails to load shows the error view; the next load that succeeds hides it
        WebView view = b.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = shadowOf(view).getLastLoadedUrl();
        // A dynamic proxy supplies the request. isForMainFrame answers true, so the error counts
        // for the page itself, and other calls get the page's URI.
        WebResourceRequest page = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (o, m, args) -> m.getName().equals("isForMainFrame") ? (Object) true : Uri.parse(url));
        client.onPageStarted(view, url, null);
        // The error is delivered between the start and finish callbacks, in the order a failed
        // load produces.
        client.onReceivedError(view, page, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(view, url);
        assertEquals(View.VISIBLE, b.findViewById(R.id.llError).getVisibility());
        // A second start and finish with no error in between is the successful reload.
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        assertEquals(View.GONE, b.findViewById(R.id.llError).getVisibility());
    }

    @Test
    public void handlersOpenTheAppScreens() throws Exception {
        signIn(MOBILE, PASSWORD);
        WebViewActivity a = open();
        // Each handler that starts a screen is tried on a freshly opened container, so each
        // started-screen check sees only its own intent.
        send(a, "ImPlugin", "{toChatUsername:'FWE-Android-u2'}");
        assertEquals("FWE-Android-u2", started(a, ChatActivity.class).getStringExtra("userId"));
        a = open();
        send(a, "OrderDetailPlugin", "{orderId:'po-0001'}");
        assertEquals("po-0001", started(a, OrderDetailActivity.class).getStringExtra("orderId"));
        a = open();
        send(a, "PaymentPlugin", "{paymentOrderId:'po-0001',amount:'50.00',desc:'家政保洁服务'}");
        Intent pay = started(a, PaySelectActivity.class);
        assertEquals("po-0001", pay.getStringExtra("paymentOrderId"));
        assertEquals("50.00", pay.getStringExtra("amount"));

        a = open();
        // The map search gives no immediate reply. The place is answered only once the search
        // screen returns a result.
        assertNull(send(a, "MapSearchPlugin", null));
        Intent search = started(a, MapSearchActivity.class);
        // The search screen's result is fed back as RESULT_OK, with the chosen place in its
        // extras.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("title", "杭州东站")
                .putExtra("cityName", "杭州市").putExtra("adName", "上城区").putExtra("cityCode", "0571")
                .putExtra("latitude", 30.2908).putExtra("longitude", 120.2127));
        JSONObject place = (JSONObject) answer(a);
        assertEquals("杭州东站", place.getString("title"));
        // The reply joins the city and district names with a comma.
        assertEquals("杭州市,上城区", place.getString("adName"));
        assertEquals(30.2908, place.getDouble("latitude"), 1e-9);

        a = open();
        send(a, "LoginPlugin", null);
        Intent login = started(a, LoginActivity.class);
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, the web screen finishes, and the token
        // is left null or empty.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        assertTrue(TokenManager.getToken() == null || TokenManager.getToken().isEmpty());
    }

    @Test
    public void handlersCalledWithoutDataKeepTheScreen() throws Exception {
        signIn(MOBILE, PASSWORD);
        WebViewActivity a = open();
        // Given no data, each of these handlers must answer nothing and start no screen.
        // SessionPlugin still answers, and FileUploadPlugin still shows its picker dialog.
        for (String handler : new String[]{"CallPlugin", "DistancePlugin", "ImPlugin", "OrderDetailPlugin",
                "PaymentPlugin", "TitleBarPlugin", "TitlePlugin", "SharePlugin"}) {
            assertNull(send(a, handler, null));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertEquals(TokenManager.getToken(), ((JSONObject) send(a, "SessionPlugin", null)).getString("token"));
        send(a, "FileUploadPlugin", null);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void pictureHandlerUploadsTheChosenImages() throws Exception {
        signIn(MOBILE, PASSWORD);
        WebViewActivity a = open();
        send(a, "FileUploadPlugin", "{width:400,height:300}");
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Result code 2 with an empty imgPath makes the handler answer with code -1.
        shadowOf(a).receiveResult(camera, 2, new Intent().putExtra("imgPath", ""));
        // This answer is a JSON string rather than an object, so it is parsed a second time.
        assertEquals(-1, new JSONObject((String) answer(a)).getInt("code"));

        send(a, "FileUploadPlugin", "{width:400,height:300}");
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), album.getComponent().getClassName());
        // A real 20×10 PNG is written to the cache directory so the handler has an image file it
        // can decode.
        File photo = new File(a.getCacheDir(), "photo.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picked images come back with result code 1004 and the extra_result_items list, as
        // ImageGridActivity's result is expected to carry them.
        shadowOf(a).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", items));
        // The upload finishes asynchronously, so the wait ends only once an object answer has been
        // evaluated into the page.
        waitUntil(() -> answer(a) instanceof JSONObject);
        JSONObject result = (JSONObject) answer(a);
        // imgList holds data URIs of the images, and uploadResult holds one entry per upload,
        // matched here to the store's single uploads row by relativePath.
        assertTrue(result.getJSONArray("imgList").getString(0).startsWith("data:image/jpg;base64,"));
        JSONObject uploaded = result.getJSONArray("uploadResult").getJSONObject(0);
        assertEquals(1, store().list("uploads").size());
        assertEquals(store().list("uploads").get(0).get("relativePath"), uploaded.getString("relativePath"));
        assertFalse(uploaded.getString("absolutePath").isEmpty());
    }
}
