/*
 * Checks two readers of the IM contacts after sign-in. The profile screen shows a contact's
 * nickname from ImHelper's contact list, or the raw user name when there is none.
 * SearchAddFriendAdapter marks a contact's row as added, while a blacklisted contact's row hides
 * the status and shows its indicator. Contacts are added through EMClient's contact manager before
 * either is read.
 */
package com.wb.sc.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.adapter.SearchAddFriendAdapter;
import com.wb.sc.entity.SearchBean;
import com.wb.sc.im.ui.UserProfileActivity;

import org.junit.Test;

import java.util.Arrays;

/** The profile screen, and the contacts that it and the add-friend rows read. */
public class UserProfileTest extends AppTest {
    /**
     * U1's chat user name, added as a contact and then blacklisted.
     */
    private static final String BLOCKED = "FWE-Android-" + U1;

    private static String nickShown(String username) {
        UserProfileActivity profile = launch(UserProfileActivity.class, new Intent().putExtra("username", username));
        return text(profile.getWindow().getDecorView(), R.id.tv_userinfo_nick);
    }

    @Test
    public void profileShowsTheContactsNickElseTheName() {
        signIn(MOBILE, PASSWORD);
        EMClient.getInstance().contactManager().addContact(ChatTest.PEER, "");
        // The nickname is set on the entry ImHelper holds for that contact, which is what the
        // profile reads.
        ImHelper.getInstance().getContactList().get(ChatTest.PEER).setNickname("李娜");
        assertEquals("李娜", nickShown(ChatTest.PEER));
        // A name with no contact entry is shown unchanged.
        assertEquals("FWE-Android-nobody", nickShown("FWE-Android-nobody"));
    }

    @Test
    public void addFriendRowsMarkContactsButNotBlacklistedOnes() {
        signIn(MOBILE, PASSWORD);
        EMContactManager contacts = EMClient.getInstance().contactManager();
        contacts.addContact(ChatTest.PEER, "");
        contacts.addContact(BLOCKED, "");
        contacts.addUserToBlackList(BLOCKED, false);
        SearchBean bean = new SearchBean();
        // Item is an inner class, so each one is created from a SearchBean instance.
        SearchBean.Item friend = bean.new Item();
        friend.imUserName = ChatTest.PEER;
        friend.nickName = "李娜";
        SearchBean.Item blocked = bean.new Item();
        blocked.imUserName = BLOCKED;
        blocked.name = "张伟";
        // The screen is launched only to supply a context for the adapter; its empty username is
        // not checked.
        UserProfileActivity host = launch(UserProfileActivity.class, new Intent().putExtra("username", ""));
        SearchAddFriendAdapter adapter = new SearchAddFriendAdapter(host, Arrays.asList(friend, blocked));

        // No recycled view is passed, so the adapter inflates a fresh row into a throwaway parent.
        View row = adapter.getView(0, null, new FrameLayout(host));
        assertEquals("李娜", text(row, R.id.name));
        assertEquals("已添加", text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.indicator).getVisibility());
        row = adapter.getView(1, null, new FrameLayout(host));
        assertEquals(View.GONE, row.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.indicator).getVisibility());
    }
}
