/* Stand-in for ShareSDK's PlatformDb: no platform is ever authorized, so it holds no user. */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
