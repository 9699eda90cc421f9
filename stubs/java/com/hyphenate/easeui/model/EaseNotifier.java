/* Stand-in for EaseUI's EaseNotifier: the chat server can't be had, so no message notification is
 * ever posted; getNotification() has none to give. */
package com.hyphenate.easeui.model;

import android.app.Notification;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseNotifier {

    public Notification getNotification() {
        return null;
    }

    public void onNewMsg(EMMessage message) {
    }

    public void onNewMesg(List<EMMessage> messages) {
    }

    public void vibrateAndPlayTone(EMMessage message) {
    }

    public void reset() {
    }
}
