/*
 * Carries a single password string, set once through the constructor.
 */
package com.wb.sc.entity;

public class PasswordBean extends BaseBean {

    public String password;

    public PasswordBean(String password) {
        this.password = password;
    }
}
