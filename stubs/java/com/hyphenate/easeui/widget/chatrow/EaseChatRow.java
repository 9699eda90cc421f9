/* Stand-in for EaseUI's EaseChatRow: a LinearLayout for one chat message. The constructor keeps
 * what it is given and calls onInflateView() then onFindViewById(), as EaseUI does; the hooks are
 * empty for subclasses. The chat server can't be had, so no chat list ever builds one by itself. */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected Activity activity;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
    }

    protected void onInflateView() {
    }

    protected void onFindViewById() {
    }

    protected void onSetUpView() {
    }

    protected void onViewUpdate(EMMessage msg) {
    }
}
