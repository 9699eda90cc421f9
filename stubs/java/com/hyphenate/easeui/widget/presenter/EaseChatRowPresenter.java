/* Stand-in for EaseUI's EaseChatRowPresenter: the base of chat row presenters, which create a chat
 * row in onCreateChatRow. The chat server can't be had, so no chat list ever asks for one. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position,
                                                   BaseAdapter adapter);
}
