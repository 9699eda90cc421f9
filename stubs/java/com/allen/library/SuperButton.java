/*
 * Stand-in for Allen's SuperTextView library (com.allen.library), which no served registry has: its
 * SuperButton, a button whose shape and colours come from layout attributes. Here it is a plain
 * button; the layouts give it a background.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
