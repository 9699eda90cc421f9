/*
 * Maps each bank to an index, a display name and a logo drawable. getIcon finds a logo from free
 * text, and getName(int) finds a display name from an index, returning null when no constant has
 * that index.
 */
package com.wb.sc.entity;

import com.wb.sc.R;

public enum BankType {
    DEFAULT(1, "默认", R.drawable.logo_bank_default),
    BANK_GONGSHANG(2, "工商银行", R.drawable.logo_bank_gongshang),
    BANK_GUANGDA(3, "光大银行", R.drawable.logo_bank_guangda),
    BANK_GUANGFA(4, "广发银行", R.drawable.logo_bank_guangfa),
    BANK_JIANSHE(5, "建设银行", R.drawable.logo_bank_jianshe),
    BANK_JIAOTONG(6, "交通银行", R.drawable.logo_bank_jiaotong),
    BANK_MINSHENG(7, "民生银行", R.drawable.logo_bank_minsheng),
    BANK_NONGYE(8, "农业银行", R.drawable.logo_bank_nongye),
    BANK_XINGYE(9, "兴业银行", R.drawable.logo_bank_xingye),
    BANK_YOUCHU(10, "邮储银行", R.drawable.logo_bank_youchu),
    BANK_ZHAOSHANG(11, "招商银行", R.drawable.logo_bank_zhaoshang),
    BANK_ZHONGGUO(12, "中国银行", R.drawable.logo_bank_zhongguo),
    BANK_ZHONGXIN(13, "中信银行", R.drawable.logo_bank_zhongxin);

    private int index;
    private String name;
    private int icon;


    BankType(int index, String name, int icon) {
        this.index = index;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Checks constants in declaration order and returns the first whose name appears in the text;
     * for example, "中国工商银行" contains "工商银行" and yields the BANK_GONGSHANG logo. Text with no match
     * gets the default logo, and null text throws.
     */
    public static int getIcon(String name) {
        for (BankType bankType : BankType.values()) {
            if (name.contains(bankType.getName())) {
                return bankType.icon;
            }
        }
        return DEFAULT.icon;
    }

    public static String getName(int index) {
        for (BankType bankType : BankType.values()) {
            if (bankType.getIndex() == index) {
                return bankType.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the single shared enum constant, so every later lookup in the process sees
     * the new value.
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
}
