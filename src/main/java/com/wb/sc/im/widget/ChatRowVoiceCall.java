/*
 * Chat list row for a voice-call record, built from the em_row_voice_call layout. It shows the
 * message's text in tv_chatcontent.
 */
package com.wb.sc.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.wb.sc.R;

/**
 * The row of a voice-call record (attribute Constant.MESSAGE_ATTR_IS_VOICE_CALL): a call icon and
 * the record's text.
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        // The view must be found here because onSetUpView uses contentView without checking it.
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The message body must be an EMTextMessageBody, or this cast throws; the record's text is
        // shown as it is.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}
