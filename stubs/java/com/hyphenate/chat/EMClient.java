/* Stand-in for Hyphenate's EMClient: the chat server can't be had. Nothing connects or logs in;
 * the client only keeps what it is given (options, listeners, the HMS push token). */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options;
    private boolean debugMode;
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

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void sendHMSPushTokenToServer(String appId, String token) {
        this.hmsAppId = appId;
        this.hmsToken = token;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public String getCurrentUser() {
        return null;
    }
}
