/*
 * Stand-in for SwitchButton (com.suke.widget, a small switch view library that can't be had here):
 * a working on/off switch, toggled by a click, reporting each change to its listener (`a`, the
 * library's OnCheckedChangeListener under its shortened name). It draws a plain track whose colour
 * tells the two states apart.
 */
package com.suke.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View implements View.OnClickListener {

    /** OnCheckedChangeListener. */
    public interface a {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private boolean checked;
    private a listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        paint();
    }

    public void setOnCheckedChangeListener(a l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        paint();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void paint() {
        setBackgroundColor(checked ? Color.parseColor("#3CBCA3") : Color.parseColor("#DDDDDD"));
    }
}
