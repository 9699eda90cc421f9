/* Stand-in for Hyphenate's EMClient: the chat server can't be had. Nothing connects or logs in;
 * the chat and contact managers keep their state in memory, which init (once per process) starts
 * empty. */
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private EMChatManager chatManager = new EMChatManager();
    private EMContactManager contactManager = new EMContactManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        chatManager = new EMChatManager();
        contactManager = new EMContactManager();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /**
     * Does nothing; Hyphenate passes the token to its server.
     */
    public void sendHMSPushTokenToServer(String appId, String token) {
    }
}
