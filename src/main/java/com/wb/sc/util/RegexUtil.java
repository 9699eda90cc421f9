package com.wb.sc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks and image URL helpers.
 */
public class RegexUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /**
     * An 18-digit resident ID number whose last character is its check code.
     */
    public static boolean isRealIDCard(String str) {
        if (TextUtils.isEmpty(str) || !ID_CARD.matcher(str).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern has made the first 17 characters digits, so each term is a digit times
            // its weight.
            sum += (str.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 indexes the codes: remainder 0 wants '1', 2 wants 'X', 10 wants '2'; a
        // lowercase x also passes.
        return Character.toUpperCase(str.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * The full-size image of a thumbnail URL: "a-tn.jpg" gives "a.jpg".
     */
    public static String getFormatImageUrl(String url) {
        // Every "-tn" in the URL is removed, not only the last one.
        return url == null ? null : url.replace("-tn", "");
    }
}
