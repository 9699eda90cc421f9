/*
 * Money input filter that checks the text as it would look after the edit. The edit is rejected
 * when that text breaks the number format or exceeds maxValue.
 */
package com.wb.sc.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals, not above the maximum value.
 */
public class CashierInputFilter implements InputFilter {
    private int maxValue = Integer.MAX_VALUE;

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This builds the text as it would be: the part before the edit, the new input, then the
        // part after. For example, typing "5" at the end of "12.34" gives "12.345".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Clearing the field is always allowed.
            return null;
        }
        // The pattern needs at least one digit before the point, so ".5" is rejected while "12."
        // and "12.34" pass; returning the replaced span leaves the text unchanged.
        if (!result.matches("\\d+(\\.\\d{0,2})?")) {
            return dest.subSequence(dstart, dend);
        }
        // With maxValue 100, "100" passes but "100.5" is rejected.
        if (Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
