/*
 * Runs a JSON message protocol between the app and a page inside a WebView. Outgoing messages wait
 * in startupMessages until the first onPageFinished injects the bridge script; after that they go
 * straight into the page through evaluateJavascript. Incoming traffic is pulled: a navigation to
 * the bridge scheme triggers a fetch of the page's queue. Each fetched message is either the
 * page's answer to an app call, matched by responseId to a stored callback, or a request routed to
 * a registered handler, whose answer is queued back under the request's callbackId.
 */
package com.wb.sc.webview.jsbridge;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wb.sc.webview.jsbridge.plugin.BaseBridgePlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page-to-app message bridge (after the public WebViewJavascriptBridge for Android): when a page has
 * loaded it gets the bridge script (assets/WebViewJavascriptBridge.js). A page's
 * WebViewJavascriptBridge.callHandler(name, data, callback) queues a message and navigates a hidden frame to
 * wvjbscheme://__WVJB_QUEUE_MESSAGE__; the app then fetches the queue, runs the handler registered under
 * that name (a plugin, by its name()) with the message's data and sends the handler's answer back to the
 * page's callback. callHandler from the app calls a handler the page registered.
 */
public class WVJBWebViewClient extends WebViewClient {
    private static final String TAG = "WVJB";
    private static final String SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    private static final String SCRIPT = "WebViewJavascriptBridge.js";

    protected WebView webView;
    /** Messages to the page before the bridge script is in it. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Holds the callbacks of the app's own calls, keyed by the generated callbackId. Each one is
     * removed when its answer arrives, so it runs at most once.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final WVJBHandler defaultHandler;
    /**
     * Counter for callback ids; it only increases, so ids are not reused within one client.
     */
    private long uniqueId;
    private boolean logging;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /** defaultHandler answers messages sent without a handler name. */
    public WVJBWebViewClient(WebView webView, WVJBHandler defaultHandler) {
        this.webView = webView;
        // The bridge script and every message rely on JavaScript being enabled.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.defaultHandler = defaultHandler;
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(BaseBridgePlugin plugin) {
        // Handlers are keyed by the plugin's name(), so a second plugin with the same name
        // replaces the first.
        handlers.put(plugin.name(), plugin);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                // Example: the first call with a callback gets the id objc_cb_1 and the next gets
                // objc_cb_2; the page echoes the id back as responseId.
                String callbackId = "objc_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // JSONObject rejects values such as NaN doubles, and that reaches the caller as an
            // unchecked exception.
            throw new IllegalArgumentException(e);
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        // startupMessages is null once the first page has finished, after which messages go
        // straight to the page.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        log("SEND", message);
        // JSONObject.quote makes a JavaScript string literal of the message
        executeJavascript("WebViewJavascriptBridge._handleMessageFromObjC(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private void flushMessageQueue() {
        executeJavascript("WebViewJavascriptBridge._fetchQueue()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // the script's value comes back as JSON: here a string holding the queue's JSON
                    Object queue = value == null ? null : new JSONTokener(value).nextValue();
                    // A JSON null or an empty string means the page's queue was empty, and nothing
                    // is processed.
                    if (queue instanceof String && !((String) queue).isEmpty()) {
                        processQueueMessage(new JSONArray((String) queue));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "bad message queue: " + value, e);
                }
            }
        });
    }

    private void processQueueMessage(JSONArray messages) throws JSONException {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            log("RCVD", message);
            // responseId marks the page's answer to an app call; an id with no stored callback is
            // ignored.
            if (message.has("responseId")) {
                WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                continue;
            }
            WVJBResponseCallback callback = null;
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                // The handler may call this callback later, or not at all; each call queues a
                // response carrying the page's callbackId. With no callbackId, the handler gets
                // null.
                callback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            throw new IllegalArgumentException(e);
                        }
                        queueMessage(response);
                    }
                };
            }
            // A message with no handlerName goes to defaultHandler. An unknown name, or a null
            // default, is logged and skipped without answering the page.
            WVJBHandler handler = message.has("handlerName") ? handlers.get(message.getString("handlerName")) : defaultHandler;
            if (handler == null) {
                Log.w(TAG, "no handler for " + message);
                continue;
            }
            Object data = message.opt("data");
            // JSON null in data reaches the handler as Java null, the same as absent data.
            handler.request(data == JSONObject.NULL ? null : data, callback);
        }
    }

    public void executeJavascript(String script, ValueCallback<String> callback) {
        // evaluateJavascript runs asynchronously. The callback, when one is given, receives the
        // script's result as a JSON-encoded string.
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // An IOException is only logged, and the code below still runs.
            InputStream in = view.getContext().getAssets().open(SCRIPT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            executeJavascript(out.toString("UTF-8"), null);
        } catch (IOException e) {
            Log.e(TAG, "bridge script missing", e);
        }
        // This runs once per client: startupMessages is nulled before dispatch, so any later
        // callHandler sends directly. Later page loads only re-inject the script.
        if (startupMessages != null) {
            List<JSONObject> queued = startupMessages;
            startupMessages = null;
            for (JSONObject message : queued) {
                dispatchMessage(message);
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every bridge-scheme URL is swallowed by returning true, so the WebView never navigates
        // to it; only the queue marker triggers a fetch.
        if (url.startsWith(SCHEME)) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void log(String action, Object message) {
        if (logging) {
            Log.d(TAG, action + ": " + message);
        }
    }
}
