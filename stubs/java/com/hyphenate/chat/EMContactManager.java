/* Stand-in for Hyphenate's EMContactManager: no server, so the contacts and the blacklist are kept
 * in memory. With no other side to answer, a contact request counts as accepted at once. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private final List<String> contacts = new ArrayList<>();
    private final List<String> blackList = new ArrayList<>();

    EMContactManager() {
    }

    public synchronized void addContact(String username, String reason) {
        if (!contacts.contains(username)) {
            contacts.add(username);
        }
    }

    public synchronized List<String> getContactsFromLocal() throws HyphenateException {
        return new ArrayList<>(contacts);
    }

    public synchronized void addUserToBlackList(String username, boolean both) {
        if (!blackList.contains(username)) {
            blackList.add(username);
        }
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(blackList);
    }
}
