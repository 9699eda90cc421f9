/* Stand-in for Hyphenate's EMConnectionListener: the chat server can't be had, so nothing ever
 * connects and the stand-in client never calls it. */
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
