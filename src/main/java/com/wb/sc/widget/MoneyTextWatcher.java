/*
 * Keeps an EditText in money form by rewriting its text on each change: extra decimals are cut, a
 * lone point becomes "0." and a leading zero not followed by a point is cut to "0".
 */
package com.wb.sc.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText控件金钱监视器，用于控制输入金钱单位的格式：xxx.xx
 * 输入前及限制小数位的位数
 *
 */
public class MoneyTextWatcher implements TextWatcher {

    /**
     * 限制小数位的位数
     */
    private int digits = 2;

    /**
     * 限制输入内容的EditText
     */
    private EditText editText;

    public MoneyTextWatcher(EditText view) {
        editText = view;
    }

    public MoneyTextWatcher setDigits(int value) {
        digits = value;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (s.toString().contains(".")) {
            // Digits after the point exceed the limit: with digits 2, "12.345" gives 6-1-2=3, so
            // it is cut to "12.34"; setText fires this watcher again with the shorter text.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For example "05" becomes "0", while "0.5" passes.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
