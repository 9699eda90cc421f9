/*
 * Card BIN lookup result: issuing bank code and name, BIN, card length, card name, state and type,
 * all strings.
 */
package com.wb.sc.entity;


public class CarBinBean extends BaseBean {
    public String bankCode;
    public String bankName;
    public String cardBin;
    public String cardLength;
    public String cardName;
    public String cardState;
    public String cardType;

}
