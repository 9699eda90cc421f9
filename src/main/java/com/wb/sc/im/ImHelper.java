package com.wb.sc.im;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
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

    public Map<String, EaseUser> getContactList() {
        return contactList;
    }
}
