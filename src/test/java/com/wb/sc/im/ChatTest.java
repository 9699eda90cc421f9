/*
 * Exercises ChatActivity for a signed-in user without relying on view ids: the message list and
 * the input are found by walking the view tree for the first view of a type. Text is sent by
 * filling that input and clicking the view labelled 发送. The tests check that messages are kept per
 * peer across reopening, that an empty text adds no row, that a recreated screen holds one
 * fragment, and that recall and voice-call messages get their own row classes.
 */
package com.wb.sc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.im.widget.ChatRowVoiceCall;
import com.wb.sc.im.widget.EaseChatRowRecall;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The chat screen: sending, the kept conversation, and the app's own rows. */
public class ChatTest extends AppTest {
    /**
     * The chat user name of U2; UserProfileTest reuses it.
     */
    static final String PEER = "FWE-Android-" + U2;

    private static ChatActivity open(String userId) {
        return launch(ChatActivity.class, new Intent().putExtra("userId", userId));
    }

    /**
     * Depth-first, with the root checked before its children, and null when nothing matches. For
     * example, with an EditText inside a LinearLayout, the EditText is returned.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView messages(Activity chat) {
        return first(chat.getWindow().getDecorView(), ListView.class);
    }

    private static void send(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        first(root, EditText.class).setText(text);
        // The send button is found by its label, not by an id.
        click(findText(root, "发送"));
    }

    private static String rowText(ListView lv, int i) {
        return first(row(lv, i), TextView.class).getText().toString();
    }

    @Test
    public void sentMessagesAreKeptPerUserAndEmptyOnesAreNotSent() {
        signIn(MOBILE, PASSWORD);
        ChatActivity chat = open(PEER);
        send(chat, "你好");
        // The empty send sits between two real ones; the count of 2 below shows that it added no
        // row.
        send(chat, "");
        send(chat, "明天见");
        assertEquals(2, messages(chat).getCount());
        chat.finish();

        ListView reopened = messages(open(PEER));
        assertEquals(2, reopened.getCount());
        assertEquals("你好", rowText(reopened, 0));
        assertEquals("明天见", rowText(reopened, 1));
        // A different peer opens with no rows, so messages are kept per conversation.
        assertEquals(0, messages(open("FWE-Android-" + U1)).getCount());
    }

    /** Turning the phone recreates the screen with its one chat, not a second one over it. */
    @Test
    public void recreatedScreenShowsOneChat() {
        signIn(MOBILE, PASSWORD);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", PEER))
                .setup().recreate().get();
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recalledMessageAndCallRecordGetTheirRows() {
        signIn(MOBILE, PASSWORD);
        EMMessage recalled = EMMessage.createTxtSendMessage("撤回的话", PEER);
        recalled.setAttribute(Constant.MESSAGE_TYPE_RECALL, true);
        EMMessage call = EMMessage.createTxtSendMessage("通话时长 00:12", PEER);
        call.setAttribute(Constant.MESSAGE_ATTR_IS_VOICE_CALL, true);
        // Sent through EMClient before the screen opens, so the conversation already holds both;
        // the attributes set above choose their row types.
        EMClient.getInstance().chatManager().sendMessage(recalled);
        EMClient.getInstance().chatManager().sendMessage(call);

        ChatActivity chat = open(PEER);
        send(chat, "好的");
        ListView lv = messages(chat);
        assertTrue(row(lv, 0) instanceof EaseChatRowRecall);
        // The recall row shows a fixed notice instead of the recalled text.
        assertEquals("你撤回了一条消息", text(row(lv, 0), R.id.text_content));
        assertTrue(row(lv, 1) instanceof ChatRowVoiceCall);
        assertEquals("通话时长 00:12", text(row(lv, 1), R.id.tv_chatcontent));
        // The text sent from the screen comes after the two earlier messages, at index 2.
        assertEquals("好的", rowText(lv, 2));
    }
}
