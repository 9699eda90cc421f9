/*
 * Maps a numeric service type from 1 to 10 to a display name, a home icon, a colour, a view id for
 * the description widget, and a path template with a %s slot. The static lookups scan values() for
 * the first constant with a matching index. When nothing matches they fall back to defaults: a
 * null name, a generic icon, an empty path, the middle-blue colour, or -1 for the view id. getDesc
 * adds one special case for type 1, choosing the view by whether the given text looks like an
 * integer.
 */
package com.wb.sc.entity;

import com.wb.sc.R;

import java.util.regex.Pattern;

public enum ServiceType {

    /**
     * BILL is the only constant whose descId is ll_desc2, and getDesc replaces it with tv_desc1
     * when the number text is not an integer.
     */
    BILL(1, "生活缴费", R.drawable.icon_home_fei, R.color.colorFontMiddleBlue, R.id.ll_desc2,
            "/proprietor/#/payments/%s"),
    HOUSEKEEPING(2, "家政服务", R.drawable.icon_home_housekeeping, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/housekeepings/%s"),
    CAR_SHARING_OWNER(3, "拼车服务-车主", R.drawable.icon_home_carsharing, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/car-sharings/%s"),
    CAR_SHARING_PASSENGER(4, "拼车服务-乘客", R.drawable.icon_home_carsharing, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/car-sharings/%s"),
    HOUSE_RENTAL(5, "房屋租赁", R.drawable.icon_home_houserental, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/house-rentals/%s"),
    TRANSACTION_OWNER(6, "二手交易-卖家", R.drawable.icon_home_used, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/transactions/%s"),
    TRANSACTION_BUYER(7, "二手交易-买家", R.drawable.icon_home_used, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            "/proprietor/#/transactions/%s"),
    /**
     * PAYMENT_ORDER has an empty path, so getUrl(8) returns the same empty string as an unknown
     * index.
     */
    PAYMENT_ORDER(8, "付款订单", R.drawable.icon_me_prder, R.color.colorFontMiddleBlue, R.id.tv_desc1,
            ""),
    /**
     * REPAIR and SUGGESTION are the only constants using tv_desc3.
     */
    REPAIR(9, "报事报修", R.drawable.icon_home_repair, R.color.colorFontMiddleBlue, R.id.tv_desc3,
            "/proprietor/#/repairs/%s"),
    SUGGESTION(10, "投诉建议", R.drawable.icon_home_advise, R.color.colorFontMiddleBlue, R.id.tv_desc3,
            "/proprietor/#/complaints/%s"),
    ;

    private int index;

    private String name;

    private int icon;

    private int color;

    private int descId;

    private String url;

    ServiceType(int index, String name, int icon, int color, int descId, String url) {
        this.index = index;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.descId = descId;
        this.url = url;
    }

    public static String getName(int index) {
        for (ServiceType p : ServiceType.values()) {
            if (p.getIndex() == index) {
                return p.name;
            }
        }
        return null;
    }

    public static int getIcon(int index) {
        for (ServiceType p : ServiceType.values()) {
            if (p.getIndex() == index) {
                return p.icon;
            }
        }
        return R.drawable.icon;
    }

    /**
     * The result is a template for String.format, whose %s takes the item id, so getUrl(5) with an
     * id gives the house-rentals path ending in that id. An unknown index or PAYMENT_ORDER gives
     * an empty string with no %s.
     */
    public static String getUrl(int index) {
        for (ServiceType p : ServiceType.values()) {
            if (p.getIndex() == index) {
                return p.url;
            }
        }
        return "";
    }

    /**
     * Only index 1 reads num. getDesc(1, "12") gives ll_desc2, getDesc(1, "1.5") gives tv_desc1,
     * and getDesc(9, anything) gives tv_desc3 without looking at num. An unknown index returns -1,
     * so check the result before using it as a view id. For index 1, num must not be null, because
     * isInteger passes it to Pattern.matcher.
     */
    public static int getDesc(int index, String num) {
        for (ServiceType p : ServiceType.values()) {
            if (p.getIndex() == index) {
                if (index == 1) {
                    if (isInteger(num)) {
                        return p.descId;
                    } else {
                        return R.id.tv_desc1;
                    }
                } else {
                    return p.descId;
                }
            }
        }
        return -1;
    }

    public static int getColor(int index) {
        for (ServiceType p : ServiceType.values()) {
            if (p.getIndex() == index) {
                return p.color;
            }
        }
        return R.color.colorFontMiddleBlue;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared enum constant for the whole process. A changed index can leave
     * two constants with the same number, and the lookups then return the one declared first.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Matches an optional leading sign followed by zero or more digits, so "", "+" and "-" all
     * count as integers while "1.5" and " 12" do not. The pattern is compiled again on every call.
     */
    public static boolean isInteger(String value) {
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(value).matches();
    }
}
