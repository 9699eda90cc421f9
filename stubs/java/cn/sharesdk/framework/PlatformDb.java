/* Stand-in for ShareSDK's PlatformDb: no platform is ever authorized, so it holds no user. */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
