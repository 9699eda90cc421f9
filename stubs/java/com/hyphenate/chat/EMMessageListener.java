/* Stand-in for Hyphenate's EMMessageListener: what the chat client tells of arriving messages; the
 * stand-in has only command messages to tell of (see EMChatManager.deliverCmdMessage). */
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {

    void onCmdMessageReceived(List<EMMessage> messages);
}
