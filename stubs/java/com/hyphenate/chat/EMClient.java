/* Stand-in for Hyphenate's EMClient: the chat server can't be had. Nothing connects or logs in. */
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMContactManager contactManager = new EMContactManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void sendHMSPushTokenToServer(String appId, String token) {
    }
}
