/*
 * Watches for the finger-up of each touch. When it lands on the right drawable's strip, the
 * listener gets it and the touch is consumed. Every other touch goes to normal EditText handling,
 * including all touches while no listener is set.
 */
package com.wb.sc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right compound drawable is a button: a tap on it calls the
 * {@link DrawableRightListener} instead of placing the cursor.
 */
@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {

    public interface DrawableRightListener {
        void onDrawableRightClick(android.view.View view);
    }

    private DrawableRightListener drawableRightListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableRightListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
            // drawable.
            Drawable right = getCompoundDrawables()[2];
            // Only x is tested, so the hit area is the drawable's width plus the right padding,
            // measured from the right edge, over the full height. For example, with width 300,
            // padding 10 and icon 40, any x ≥ 250 counts.
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                drawableRightListener.onDrawableRightClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
