/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview). A small working
 * replacement written from the app's calls: a bottom sheet dialog with a NumberPicker wheel for each
 * field the type enables (year, month, day, hour, minute, second), each followed by its label, 取消
 * and 确定; 确定 reports the picked date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type;
        String[] labels;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The label after each of the six wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Years from 1900 up to this one (the one caller picks a birthday). */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * Years end at the current year, where the library's default range runs to 2100. The day wheel
     * always goes to 31, where the library's follows the month; too large a day is cut on 确定.
     */
    private static final int[] MAX = {Calendar.getInstance().get(Calendar.YEAR), 12, 31, 23, 59, 59};

    private final Builder builder;
    private Calendar date = Calendar.getInstance();
    private Dialog dialog;

    TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** The date shown at start. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    /** Shows the picker. */
    public void show() {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(MIN[i]);
            p.setMaxValue(MAX[i]);
            p.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = p;
            wheels.addView(p);
            String label = builder.labels[i];
            if (!label.isEmpty()) {
                TextView l = new TextView(context);
                l.setText(label);
                wheels.addView(l);
            }
        }

        final TextView submit = OptionsPickerView.showSheet(dialog, 0x66000000, 0xFFDDDDDD, wheels);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Calendar picked = (Calendar) date.clone();
                picked.setLenient(true);
                if (pickers[2] != null) {
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                }
                for (int i = 0; i < 6; i++) {
                    if (pickers[i] != null && i != 2) {
                        picked.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                    }
                }
                if (pickers[2] != null) {
                    // a day past the month's end becomes its last day
                    picked.set(Calendar.DAY_OF_MONTH,
                            Math.min(pickers[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                date = picked;
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), submit);
                }
            }
        });

    }
}
