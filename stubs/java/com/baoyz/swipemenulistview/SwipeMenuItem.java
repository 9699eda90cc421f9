/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served: a ListView
 * whose rows slide aside to show a menu of buttons. SwipeMenuItem: one button (title size in sp).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleSize = 16;
    int titleColor = 0xFFFFFFFF;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Only this width is used; the context passed to the constructor is ignored, unlike the
     * library, which keeps it for resource-id setters.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
