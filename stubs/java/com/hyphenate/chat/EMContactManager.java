/* Stand-in for Hyphenate's EMContactManager: the chat server can't be had, so every list is empty. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    EMContactManager() {
    }

    /** A fresh empty list: no one is blacklisted. */
    public List<String> getBlackListUsernames() {
        return new ArrayList<>();
    }
}
