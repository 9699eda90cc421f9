/*
 * Stacks a content TextView over a toggle TextView. setText and the toggle both raise a relayout
 * flag and request layout. The next onMeasure measures the text with no line cap. Only when the
 * text runs past six lines does it cap the text (if collapsed) and show the toggle; otherwise the
 * toggle stays hidden. The toggle writes the new state into the caller's array at the current
 * position, and setText reads it back, treating positions not yet stored as collapsed.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that folds to a few lines with a 全文/收起 toggle when it is longer. The folded state of each
 * list position is kept in the SparseBooleanArray the caller passes, so a recycled row shows the
 * state of the post it now holds. Links (clickable spans) in the text react to taps; a tap elsewhere
 * on the text goes to the content click listener.
 */
public class ExpandableTextViewNew extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 6;

    private final TextView contentView;
    private final TextView toggleView;
    /**
     * Whether the text is cut to MAX_COLLAPSED_LINES; it only has an effect when the text is
     * longer than that.
     */
    private boolean collapsed = true;
    /**
     * Set by setText and the toggle. onMeasure redoes the line count only while this is set, then
     * clears it.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextViewNew(Context context) {
        this(context, null);
    }

    public ExpandableTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#6EC2C7"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                // Null only before the first setText call.
                if (collapsedStatus != null) {
                    collapsedStatus.put(position, collapsed);
                }
                relayout = true;
                requestLayout();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // The default of true makes a position that was never toggled start folded.
        collapsed = collapsedStatus.get(position, true);
        contentView.setText(text);
        relayout = true;
        requestLayout();
    }

    public TextView getContentTextView() {
        return contentView;
    }

    public void setContentClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ordinary measure passes keep the max lines chosen last time. A GONE view is skipped and
        // the flag stays set for when it becomes visible.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        // The first pass has no cap, so getLineCount reports the full length of the text, not the
        // folded length.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At six lines or fewer, the toggle stays GONE and the text stays uncapped.
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleView.setText(collapsed ? "全文" : "收起");
        toggleView.setVisibility(VISIBLE);
        // A second pass is needed so the measured height reflects the cap and the now-visible
        // toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
