/*
 * Serializable record of one bank card: number, bank, binding method, state and time, card type,
 * phone and several flags, all as public fields with no behaviour.
 */
package com.wb.sc.entity;

public class BankCardBean extends BaseBean {
    public String bankCardNo;
    public String bankName;
    public int bindMethod;
    public int bindState;
    public String bindTime;
    public int cardType;
    public String phone;


    public boolean safeCard;
    public boolean quickpaycard;

    public boolean verifyPayChecked;

}
