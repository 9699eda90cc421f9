/*
 * Hosts one EaseChatFragment in the content view and passes the Intent extras to it as arguments.
 * It installs a row provider that picks the app's own presenters for recalled and voice-call
 * messages by their boolean attributes. The fragment is created and added only when none exists,
 * so a recreated activity reuses the restored one.
 */
package com.wb.sc.im.ui;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.wb.sc.im.Constant;
import com.wb.sc.im.widget.EaseChatRecallPresenter;
import com.wb.sc.im.widget.EaseChatVoiceCallPresenter;

/**
 * The chat with one user (extra "userId", the other user's IM name) on EaseUI's chat fragment, with
 * the app's rows for recalled messages and voice-call records.
 */
public class ChatActivity extends EaseBaseActivity {
    private static final int ROW_RECALL = 1;
    private static final int ROW_VOICE_CALL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseChatFragment chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager has restored the fragment; adding another would
        // stack two chats.
        boolean isNewFragment = chatFragment == null;
        if (isNewFragment) {
            chatFragment = new EaseChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
        }
        // Set on new and restored fragments alike, since a restored fragment is rebuilt without
        // its helper.
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return new CustomChatRowProvider();
            }
        });
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
    }

    private static class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Two custom types, matching ROW_RECALL and ROW_VOICE_CALL.
            return 2;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Recall is checked first, so a message that carries both attributes shows as
            // recalled; an absent attribute counts as false.
            if (message.getBooleanAttribute(Constant.MESSAGE_TYPE_RECALL, false)) {
                return ROW_RECALL;
            }
            if (message.getBooleanAttribute(Constant.MESSAGE_ATTR_IS_VOICE_CALL, false)) {
                return ROW_VOICE_CALL;
            }
            // 0 marks a message with neither attribute; getCustomChatRow then returns null for it.
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Derives the type again from the message, so both methods agree.
            switch (getCustomChatRowType(message)) {
                case ROW_RECALL:
                    return new EaseChatRecallPresenter();
                case ROW_VOICE_CALL:
                    return new EaseChatVoiceCallPresenter();
                default:
                    return null;
            }
        }
    }
}
