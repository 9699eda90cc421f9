/* Stand-in for EaseUI's EaseCustomChatRowProvider: the app's own chat rows. Types run from 1 to
 * getCustomChatRowTypeCount(); 0 means a built-in row. */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    /** The presenter for the message's row, or null for a built-in row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
