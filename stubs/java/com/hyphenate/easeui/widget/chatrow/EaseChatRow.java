/* Stand-in for EaseUI's EaseChatRow: a LinearLayout for one chat message, the type chat row
 * presenters return. The chat server can't be had, so no chat list ever builds one by itself. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class EaseChatRow extends LinearLayout {

    public EaseChatRow(Context context) {
        super(context);
    }
}
