/*
 * Pairs a display text with a money string, both set by the constructor.
 */
package com.wb.sc.entity;

public class RechargeBean extends BaseBean {

    public String text;
    public String money;

    public RechargeBean(String text, String money) {
        this.text = text;
        this.money = money;
    }
}
