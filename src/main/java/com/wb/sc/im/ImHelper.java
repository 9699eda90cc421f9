package com.wb.sc.im;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.wb.sc.im.utils.ProcessCmdMessageUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Starts the chat SDK once, hands its command messages to ProcessCmdMessageUtil and keeps the chat
 * contacts by IM user name.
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
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    ProcessCmdMessageUtil.process(message);
                }
            }
        });
    }

    /**
     * The contacts that the chat client's contact manager keeps on the device (no server request, as
     * the screens call this on the main thread), each kept as one EaseUser (with what the app has
     * learnt of its nick and avatar) for as long as it stays a contact.
     */
    public Map<String, EaseUser> getContactList() {
        try {
            List<String> usernames = EMClient.getInstance().contactManager().getContactsFromLocal();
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
