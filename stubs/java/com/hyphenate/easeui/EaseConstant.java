/* Stand-in for EaseUI's EaseConstant: the argument that names the chat's other user. */
package com.hyphenate.easeui;

public class EaseConstant {

    public static final String EXTRA_USER_ID = "userId";
}
