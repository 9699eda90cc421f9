/*
 * Chat list row that stands in for a recalled message. It picks one of two notices depending on
 * whether the message was sent or received by this device.
 */
package com.wb.sc.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.wb.sc.R;

/**
 * The row of a recalled message (attribute Constant.MESSAGE_TYPE_RECALL): a notice in place of the
 * message, telling who recalled it.
 */
public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.text_content);
    }

    @Override
    protected void onSetUpView() {
        // Direct.SEND means this user recalled their own message (msg_recall_by_self). Any
        // received message, recalled by the other side, shows msg_recall_by_user.
        contentView.setText(message.direct() == EMMessage.Direct.SEND
                ? R.string.msg_recall_by_self : R.string.msg_recall_by_user);
    }
}
