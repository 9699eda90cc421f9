/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served, under the
 * shortened names the app calls: a ListView whose rows slide aside to show a menu of buttons.
 * d = SwipeMenuItem: one button; a(Drawable) = setBackground, c(int) = setWidth,
 * a(String) = setTitle, a(int) = setTitleSize (sp), b(int) = setTitleColor.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class d {
    Drawable background;
    int width;
    String title;
    int titleSize = 16;
    int titleColor = 0xFFFFFFFF;

    public d(Context context) {
    }

    public void a(Drawable background) {
        this.background = background;
    }

    public void c(int width) {
        this.width = width;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(int titleSize) {
        this.titleSize = titleSize;
    }

    public void b(int titleColor) {
        this.titleColor = titleColor;
    }
}
