/*
 * Lists six payment types, each with an index, a display name and a drawable; every constant uses
 * the same generic drawable.
 */
package com.wb.sc.entity;

import com.wb.sc.R;

public enum PayType {

    BILL(1, "生活缴费", R.drawable.icon),
    HOUSE_KEEPING(2, "家政服务费用", R.drawable.icon),
    CAR_SHARING_OWNER(3, "拼车费用", R.drawable.icon),
    CAR_SHARING_PASSENGER(4, "拼车费用", R.drawable.icon),
    HOUSE_RENTAL(5, "房屋租赁服务费用", R.drawable.icon),
    /**
     * The comma before the semicolon is legal Java and adds no constant.
     */
    TRANSACTION(6, "交易费用", R.drawable.icon),;

    private int index;

    private String name;

    private int logo;

    PayType(int index, String name, int logo) {
        this.index = index;
        this.name = name;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getLogo() {
        return logo;
    }
}
