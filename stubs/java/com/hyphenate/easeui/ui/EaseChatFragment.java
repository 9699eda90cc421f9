/* Stand-in for EaseUI's EaseChatFragment: the chat with one user (argument EaseConstant.EXTRA_USER_ID).
 * Its views are built in code: the user's name on top, the conversation's messages, and a text field
 * with a 发送 button. Sending goes through EMClient's chat manager; an empty text is not sent. Each
 * message gets the app's own row where the helper's row provider gives one, else a text row. */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    /**
     * EaseUI's helper also has hooks for message attributes, avatar clicks and chat details, but
     * this stub asks it only for the row provider.
     */
    public interface EaseChatFragmentHelper {
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected String toChatUsername;
    protected EMConversation conversation;
    private EaseChatFragmentHelper chatFragmentHelper;
    private MessageAdapter messageAdapter;

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Unlike EaseUI, no message listener is registered, so the list changes only when this
     * fragment sends a message.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(toChatUsername);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        ListView listView = new ListView(context);
        messageAdapter = new MessageAdapter(chatFragmentHelper == null ? null
                : chatFragmentHelper.onSetCustomChatRowProvider());
        listView.setAdapter(messageAdapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText editText = new EditText(context);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                editText.setText("");
                sendTextMessage(content);
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);
        return root;
    }

    /**
     * Unlike EaseUI, the helper is not asked to set message attributes before the message is sent.
     */
    protected void sendTextMessage(String content) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        messageAdapter.refresh();
    }

    private class MessageAdapter extends BaseAdapter {
        private final EaseCustomChatRowProvider provider;
        private List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(EaseCustomChatRowProvider provider) {
            this.provider = provider;
            refresh();
        }

        void refresh() {
            messages = conversation.getAllMessages();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            // Custom types are used as given rather than shifted past EaseUI's built-in row types,
            // so a type of zero or below shares the text row's type 0.
            return provider == null ? 0 : Math.max(0, provider.getCustomChatRowType(getItem(position)));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowPresenter presenter;
            if (convertView == null) {
                presenter = provider == null ? null : provider.getCustomChatRow(message, position, this);
                if (presenter == null) {
                    presenter = new TextPresenter();
                }
                convertView = presenter.createChatRow(parent.getContext(), message, position, this);
                convertView.setTag(presenter);
            } else {
                presenter = (EaseChatRowPresenter) convertView.getTag();
            }
            presenter.setup(message, position);
            return convertView;
        }
    }

    private static class TextPresenter extends EaseChatRowPresenter {
        @Override
        protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
            return new TextRow(cxt, message, position, adapter);
        }
    }

    private static class TextRow extends EaseChatRow {
        private TextView contentView;

        TextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            contentView = new TextView(context);
            contentView.setPadding(24, 12, 24, 12);
            addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
            contentView.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        }
    }
}
