package com.wb.sc.widget.EmojiPanelView;

/**
 * A row's like or comment button was tapped.
 */
public interface OnPraiseOrCommentClickListener {
    void onPraiseClick(int position);

    /**
     * Both callbacks get the adapter position of the tapped row.
     */
    void onCommentClick(String id, int position);
}
