/* Stand-in for Hyphenate's EMClient: the chat server can't be had. Nothing connects or logs in;
 * the client only keeps what it is given (options, the HMS push token). */
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMContactManager contactManager = new EMContactManager();
    private Context context;
    private EMOptions options;
    private String hmsAppId;
    private String hmsToken;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void sendHMSPushTokenToServer(String appId, String token) {
        this.hmsAppId = appId;
        this.hmsToken = token;
    }
}
