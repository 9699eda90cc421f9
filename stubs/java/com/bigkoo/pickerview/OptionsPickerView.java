/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview). A small working
 * replacement written from the app's calls: a bottom sheet dialog with one or two option columns
 * (NumberPicker wheels), 取消 and 确定; 确定 reports the picked positions to the
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the options as NumberPicker wheels, one per column, in a Dialog built by showSheet.
 * Changing the first wheel refills the second from column2 and starts it at 0. 确定 reports the
 * wheels' positions unless a column is empty. The library allows a third linked column, but this
 * stub has at most two, so options3 is always 0.
 */
public class OptionsPickerView {

    /** The picked positions of the columns (unused ones are 0). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int backgroundColor = 0x66000000;
        int textSize = 18;
        int dividerColor = 0xFFCCCCCC;
        int submitColor = 0xFF057DFF;
        int cancelColor = 0xFF057DFF;
        int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Colour of the dimmed area around the sheet. */
        public Builder setBackgroundId(int color) {
            backgroundColor = color;
            return this;
        }

        /** Text size (sp) of the options. */
        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        /** Colour of the line under the title bar. */
        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** Colour of 确定. */
        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Colour of 取消. */
        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** The position of the first column picked at start. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private int selected1;
    private int selected2;
    private Dialog dialog;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        selected1 = builder.option1;
    }

    /** One column of options (shown with toString()). */
    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    /** Two linked columns: options2.get(i) are the choices under options1.get(i). */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        items1 = options1;
        items2 = options2;
    }

    /** The positions picked at start. */
    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
    }

    /** Shows the picker. */
    public void show() {
        final Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final TextView submit = showSheet(dialog, builder.backgroundColor, builder.dividerColor, wheels);
        submit.setTextColor(builder.submitColor);
        ((TextView) ((ViewGroup) submit.getParent()).getChildAt(0)).setTextColor(builder.cancelColor);
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = items2 == null ? null : new NumberPicker(context);
        fill(wheel1, items1, selected1);
        // The text size takes effect only from API 29, where NumberPicker.setTextSize exists. On
        // older devices the builder's size is dropped, while the library's own wheels use it
        // everywhere.
        textSize(wheel1, builder.textSize);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (wheel2 != null) {
            fill(wheel2, column2(wheel1.getValue()), selected2);
            textSize(wheel2, builder.textSize);
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, column2(newVal), 0);
                }
            });
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // nothing can be picked from an empty column
                if (items1 == null || items1.isEmpty()
                        || (wheel2 != null && column2(wheel1.getValue()).isEmpty())) {
                    return;
                }
                selected1 = wheel1.getValue();
                selected2 = wheel2 == null ? 0 : wheel2.getValue();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(selected1, selected2, 0, submit);
                }
            }
        });

    }

    private List<?> column2(int position) {
        if (items2 == null || position < 0 || position >= items2.size() || items2.get(position) == null) {
            return java.util.Collections.emptyList();
        }
        return items2.get(position);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            // Labels come from String.valueOf alone. The library first asks an IPickerViewData
            // item for its getPickerViewText.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    static void textSize(NumberPicker wheel, int sp) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    wheel.getResources().getDisplayMetrics()));
        }
    }

    /**
     * Shows the dialog as a bottom sheet: a 取消/确定 bar over the given wheels on a dimmed
     * background; 取消 and a tap outside close it. Returns 确定 for the caller's listener.
     */
    static TextView showSheet(final Dialog dialog, int background, int dividerColor, View wheels) {
        Context context = dialog.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(background);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", 0xFF057DFF, Gravity.START);
        TextView submit = button(context, "确定", 0xFF057DFF, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sheet.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        sheet.addView(wheels);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        root.setOnClickListener(close);
        cancel.setOnClickListener(close);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        return submit;
    }

    static TextView button(Context context, String text, int color, int gravity) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(color);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        v.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }
}
