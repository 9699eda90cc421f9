package com.wb.sc.widget.EmojiPanelView;

/**
 * A comment was deleted.
 */
public interface OnCommentDeleteListener {
    /**
     * Carries no comment or position, so the listener must know which list changed.
     */
    void onDelete();
}
