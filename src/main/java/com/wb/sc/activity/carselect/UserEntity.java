package com.wb.sc.activity.carselect;

/**
 * A contact (name and mobile), the sample entry of the indexed list.
 */
public class UserEntity {
    /**
     * Both fields are fixed by the constructor and never change.
     */
    private final String nick;
    private final String mobile;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }
}
