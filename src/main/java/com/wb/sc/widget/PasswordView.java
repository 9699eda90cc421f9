/*
 * Acts as its own text editor. A tap focuses it and asks for the keyboard, and
 * onCreateInputConnection requests a numeric password keypad with a Done action. Key events that
 * arrive are applied to a buffer of at most six digits. Each change redraws the cells and reports
 * the whole current text. Reaching six digits also fires passwordComplete, and enter reports the
 * text along with whether it is full.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * A six-digit password field drawn as underlined cells with a dot per typed digit. It
 * takes digits from the number keypad it opens on a tap, and reports each change, the completion
 * and the enter key to its {@link PasswordListener}.
 */
public class PasswordView extends View {

    public enum Mode {
        UNDERLINE
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }

    private static final int LENGTH = 6;
    /**
     * Holds only digits 0–9, never more than LENGTH of them.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        dotPaint.setColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    /** Underline is the only look. */
    public void setMode(Mode mode) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Every touch is consumed, so the finger-up that opens the keyboard always reaches this
        // view.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input framework that this view takes text, so showSoftInput can connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, text the keyboard commits is turned into key events, which
        // onKeyDown then handles.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Digit key codes are consecutive, so '0' + (keyCode - KEYCODE_0) gives the character;
        // KEYCODE_7 gives '7'. Digits typed after the sixth are consumed and ignored.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < LENGTH) {
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                changed();
                // Fires once, on the digit that makes six, after passwordChange has already
                // reported the full text.
                if (password.length() == LENGTH && listener != null) {
                    listener.passwordComplete();
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on an empty password is consumed with no callback.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (listener != null) {
                // Enter is reported at any length, and isComplete tells the listener whether all
                // six digits are there.
                listener.keyEnterPress(password.toString(), password.length() == LENGTH);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.passwordChange(password.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height asks for one cell, width / 6, so cells are square when the parent allows it;
        // e.g. 600 px wide asks for 100 px high.
        setMeasuredDimension(width, resolveSize(width / LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / LENGTH;
        float h = getHeight();
        // An eighth of a cell is left free on each side of every underline, and each dot's radius
        // is also an eighth of a cell.
        float gap = cell / 8;
        for (int i = 0; i < LENGTH; i++) {
            float left = i * cell + gap;
            float right = (i + 1) * cell - gap;
            // The line is raised by its stroke width so it is not clipped at the bottom edge.
            canvas.drawLine(left, h - linePaint.getStrokeWidth(), right, h - linePaint.getStrokeWidth(), linePaint);
            // A dot is drawn, centred vertically, in each of the first password.length() cells.
            if (i < password.length()) {
                canvas.drawCircle((left + right) / 2, h / 2, cell / 8, dotPaint);
            }
        }
    }
}
