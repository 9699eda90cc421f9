/* Stand-in for EaseUI's EaseUI: the chat server can't be had. init keeps the context and options
 * and hands them to the stand-in EMClient; nothing connects. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();
    private Context appContext;
    private boolean sdkInited;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** True the first time, false once already initialised (as EaseUI does). */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited) {
            return false;
        }
        appContext = context == null ? null : context.getApplicationContext();
        EMClient.getInstance().init(context, options);
        sdkInited = true;
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
