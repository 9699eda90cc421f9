/* Stand-in for EaseUI's EaseUser: a chat contact that gives its user name. */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private String username;

    public String getUsername() {
        return username;
    }
}
