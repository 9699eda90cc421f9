/* Stand-in for ShareSDK's QZone platform (QZone): the share service can't be had; see
 * cn.sharesdk.framework.Platform. */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
