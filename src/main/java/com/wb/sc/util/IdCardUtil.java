package com.wb.sc.util;

/**
 * Card numbers for display.
 */
public class IdCardUtil {

    /** The last four digits, e.g. "6222021234567890123" gives "0123". */
    public static String bankCardLast4Number(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String no = cardNo.replace(" ", "");
        // Spaces are removed first; four characters or fewer come back whole.
        return no.length() <= 4 ? no : no.substring(no.length() - 4);
    }

    /** The number masked but for its first and last four digits: "6222 **** **** 0123". */
    public static String bankCardTuomin(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String no = cardNo.replace(" ", "");
        // With eight or fewer, the first and last four would cover it all, so it is returned
        // without a mask.
        if (no.length() <= 8) {
            return no;
        }
        return no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
    }
}
