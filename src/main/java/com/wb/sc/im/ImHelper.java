package com.wb.sc.im;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Starts the chat SDK once and keeps the chat contacts by IM user name.
 */
public class ImHelper {
    private static ImHelper instance;
    private final Map<String, EaseUser> contactList = new Hashtable<>();

    public static synchronized ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EaseUI.getInstance().init(context, new EMOptions());
    }

    /**
     * The contacts that the chat client's contact manager has, each kept as one EaseUser (with what
     * the app has learnt of its nick and avatar) for as long as it stays a contact.
     */
    public Map<String, EaseUser> getContactList() {
        try {
            List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
            contactList.keySet().retainAll(usernames);
            for (String username : usernames) {
                if (!contactList.containsKey(username)) {
                    contactList.put(username, new EaseUser(username));
                }
            }
        } catch (HyphenateException e) {
            // the contacts known so far stay
        }
        return contactList;
    }
}
