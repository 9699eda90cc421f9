/* Stand-in for EaseUI's EaseNotifier: the chat server can't be had, so no message notification is
 * ever posted; getNotification() has none to give. */
package com.hyphenate.easeui.model;

import android.app.Notification;

public class EaseNotifier {

    public Notification getNotification() {
        return null;
    }
}
