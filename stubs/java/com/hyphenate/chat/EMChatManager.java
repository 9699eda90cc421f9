/* Stand-in for Hyphenate's EMChatManager: no server, so a sent message goes nowhere; it is kept in
 * memory in the conversation with its receiver, and nothing arrives from the other side except a
 * command message handed to deliverCmdMessage, which the listeners get as the server would send it. */
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * type is ignored; unlike Hyphenate, there is one conversation per user name.
     */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /** The server's part: an arriving command message, handed on to each listener. */
    public void deliverCmdMessage(EMMessage message) {
        for (EMMessageListener listener : listeners) {
            listener.onCmdMessageReceived(Collections.singletonList(message));
        }
    }
}
