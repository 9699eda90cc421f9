/*
 * Describes a card by name with its single-payment and daily limits, all kept as strings and set
 * by the constructor.
 */
package com.wb.sc.entity;

public class SurportCardBean extends BaseBean {

    public String name;
    public String limitOneTime;
    public String limitOneDay;

    public SurportCardBean(String name, String limitOneTime, String limitOneDay) {
        this.name = name;
        this.limitOneTime = limitOneTime;
        this.limitOneDay = limitOneDay;
    }
}
