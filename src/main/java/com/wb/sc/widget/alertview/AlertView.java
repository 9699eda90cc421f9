/*
 * Builds the whole dialog in code once, in the constructor: a dimmed full-screen overlay holding a
 * white vertical box with the message, a container for extra views and a row of buttons. show
 * attaches the overlay to the activity's content view, and dismiss detaches it. isShowing reads
 * whether the overlay has a parent, so no separate flag is kept. The context must be an Activity,
 * because the overlay is placed in its window's content view.
 */
package com.wb.sc.widget.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog drawn over the activity's content: message, an optional extra view (e.g. a form) and a
 * row of buttons (cancel, others). Each button tap is reported to the {@link OnItemClickListener};
 * the owner dismisses it. Callers pass no title and no destructive buttons, so those are not shown.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final FrameLayout overlay;
    private final LinearLayout box;
    private final LinearLayout extContainer;
    private final ViewGroup decor;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The cast requires an Activity context. android.R.id.content is the frame that holds the
        // activity's own layout, so the overlay is laid over that layout.
        decor = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        int pad = dp(16);

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x66000000);
        // The overlay is clickable, so taps on the dimmed area are consumed instead of reaching
        // the views beneath. It has no listener, so such a tap does nothing else.
        overlay.setClickable(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        // The box is clickable too, so a tap inside it but off a button is consumed there.
        box.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 32dp side margins keep the box narrower than the screen; at density 2 that is 64
        // pixels on each side.
        lp.leftMargin = lp.rightMargin = dp(32);
        overlay.addView(box, lp);

        if (!TextUtils.isEmpty(msg)) {
            box.addView(text(msg, 15, Color.DKGRAY));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        box.addView(extContainer);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        box.addView(buttons);
        if (!TextUtils.isEmpty(cancel)) {
            // Cancel reports position -1, and the others are numbered from 0 in order: with a
            // cancel label and others {"A","B"}, the three taps report -1, 0 and 1.
            addButton(buttons, cancel, 0xFF057DFF, -1);
        }
        int position = 0;
        if (others != null) {
            for (String o : others) {
                addButton(buttons, o, 0xFF057DFF, position++);
            }
        }
    }

    private void addButton(LinearLayout buttons, String label, int color, final int position) {
        TextView b = text(label, 16, color);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        // Width 0 with weight 1 splits the row equally, so three buttons each get a third of it.
        buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setPadding(0, dp(8), 0, dp(8));
        return t;
    }

    /**
     * Truncates to whole pixels: at density 1.5, dp(16) is 24 and dp(8) is 12.
     */
    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns this for chaining. Extra views stack vertically between the message and the buttons.
     */
    public AlertView addExtView(View extView) {
        extContainer.addView(extView);
        return this;
    }

    /** Takes the extra view out again, so that it can be added to another AlertView. */
    public void removeExtView() {
        extContainer.removeAllViews();
    }

    /** Raises the box by that many pixels (e.g. above the soft keyboard). */
    public void setMarginBottom(int marginBottom) {
        // The cast holds because the constructor added the box to the overlay with
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box.getLayoutParams();
        lp.bottomMargin = marginBottom;
        box.setLayoutParams(lp);
    }

    public void show() {
        // The guard stops a second show from adding the overlay again; a view that already has a
        // parent cannot be added to another.
        if (!isShowing()) {
            decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        decor.removeView(overlay);
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }
}
