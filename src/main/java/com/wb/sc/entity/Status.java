/*
 * Three outcome constants, each with a public int code from 1 to 3 and a message string.
 */
package com.wb.sc.entity;

public enum Status {

    OK(1, "success"),
    CANCEL(2, "cancel"),
    FAIL(3, "fail");

    Status(int value, String message) {
        this.value = value;
        this.message = message;
    }

    /**
     * The fields are public and not final, so writing to one changes that constant for the whole
     * process.
     */
    public int value;

    public String message;
}
