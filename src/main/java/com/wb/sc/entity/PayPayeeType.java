/*
 * Maps a numeric payment type to a display name, a drawable, a text colour and a sign string of
 * "+" or "-". The static lookups scan values() for the first constant with a matching index. Each
 * lookup has its own fallback when nothing matches: null for the name, a generic drawable, the
 * middle-blue colour, and "-". Indexes 1 to 8 are each used once.
 */
package com.wb.sc.entity;

import com.wb.sc.R;

public enum PayPayeeType {

    BILL(1, "生活缴费", R.drawable.moneyy , R.color.colorFontMiddleBlue,"-"),
    HOUSEKEEPING(2, "家政服务费用", R.drawable.water , R.color.colorFontMiddleBlue,"-"),
    /**
     * Car sharing appears twice. The owner entry is red with "+" and the passenger entry is blue
     * with "-", so the two sides of one payment are styled differently.
     */
    CAR_SHARING_OWNER(3, "拼车费用", R.drawable.icon_car3 , R.color.colorFontRed,"+"),
    CAR_SHARING_PASSENGER(4, "拼车费用", R.drawable.icon_car3 , R.color.colorFontMiddleBlue, "-"),
    HOUSE_RENTAL(5, "房屋租金", R.drawable.icon_building , R.color.colorFontMiddleBlue,"-"),
    TRANSACTION(6, "二手交易费用", R.drawable.icon_used , R.color.colorFontMiddleBlue, "-"),
    /**
     * TOP_UP and CAR_SHARING_OWNER are the only constants with "+" and the red colour.
     */
    TOP_UP(7, "充值", R.drawable.moneyy , R.color.colorFontRed,"+"),
    WITHDRAW(8, "提现", R.drawable.moneyy , R.color.colorFontMiddleBlue,"-"),
    ;

    private int index;

    private String name;

    private int icon;

    private int color;

    /**
     * Holds the sign string "+" or "-", not a boolean.
     */
    private String isAdd;

    PayPayeeType(int index, String name,int icon, int color,String isAdd) {
        this.index = index;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.isAdd = isAdd;
    }

    /**
     * A linear scan over the eight constants. For example, getName(4) returns the car-sharing name
     * and getName(9) returns null, so callers must handle null.
     */
    public static String getName(int index) {
        for (PayPayeeType p : PayPayeeType.values()) {
            if (p.getIndex() == index) {
                return p.name;
            }
        }
        return null;
    }

    public static int getIcon(int index) {
        for (PayPayeeType p : PayPayeeType.values()) {
            if (p.getIndex() == index) {
                return p.icon;
            }
        }
        return R.drawable.icon;
    }

    public static int getColor(int index) {
        for (PayPayeeType p : PayPayeeType.values()) {
            if (p.getIndex() == index) {
                return p.color;
            }
        }
        return R.color.colorFontMiddleBlue;
    }
    /**
     * An unknown index gives "-". For example, getAdd(9) returns "-", the same sign as an outgoing
     * payment.
     */
    public static String getAdd(int index) {
        for (PayPayeeType p : PayPayeeType.values()) {
            if (p.getIndex() == index) {
                return p.isAdd;
            }
        }
        return "-";
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared enum constant, so every later lookup in the process sees the
     * change, including the static getName(int).
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changing an index can leave two constants with the same number; the static lookups then
     * return the one declared first.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
