package com.wb.sc.widget.alertview;

/**
 * Click on an {@link AlertView} button: position -1 is the cancel button, then the destructive
 * buttons, then the others, counted from 0.
 */
public interface OnItemClickListener {
    /**
     * o is the AlertView whose button was tapped.
     */
    void onItemClick(Object o, int position);
}
