/*
 * Builds its row in code: a weighted EditText that takes the free width and a text button at the
 * end, on a grey padded background. The view starts GONE. showEmojiPanel makes it visible, focuses
 * the box and asks for the keyboard, and dismiss reverses both. The send button passes the
 * EditText itself along with its text, so the listener can clear or hide it after sending.
 */
package com.wb.sc.widget.EmojiPanelView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment input panel shown at the bottom of a list: a text box and a 发送 button. Hidden until
 * showEmojiPanel(); the send button hands the box and its text to the listener.
 */
public class EmojiPanelView extends LinearLayout {

    public interface OnSendButtonClickListener {
        void onSendClick(EditText editText, String comment);
    }

    private final EditText editText;
    private OnSendButtonClickListener onSendButtonClickListener;

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 8dp converted to pixels, e.g. 24 px at density 3, used for both the panel's and the
        // button's padding.
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        editText = new EditText(context);
        editText.setHint("回复");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 gives the box all the width the send button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(Color.parseColor("#6EC2C7"));
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        send.setPadding(p, p, p, p);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendButtonClickListener != null) {
                    // The text is passed untrimmed and may be empty, so any checks are up to the
                    // listener. With no listener set, the tap does nothing.
                    onSendButtonClickListener.onSendClick(editText, editText.getText().toString());
                }
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden from the start; only showEmojiPanel makes it appear.
        setVisibility(GONE);
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener listener) {
        onSendButtonClickListener = listener;
    }

    /** Shows the panel with the keyboard on its text box. */
    public void showEmojiPanel() {
        setVisibility(VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // is a request the input method may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the panel and the keyboard. */
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the box's window token before the panel goes GONE. The
        // typed text is left in place, so it shows again on the next showEmojiPanel.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        setVisibility(GONE);
    }
}
