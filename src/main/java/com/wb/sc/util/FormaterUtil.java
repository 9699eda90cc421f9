package com.wb.sc.util;

import java.text.DecimalFormat;

/**
 * Money for display.
 */
public class FormaterUtil {

    /** Two decimals with thousands separators: 12345666.3456 gives "12,345,666.35". */
    public static String formatMoney(double money) {
        // DecimalFormat rounds half-even, so 0.125 gives "0.12".
        return new DecimalFormat(",##0.00").format(money);
    }
}
