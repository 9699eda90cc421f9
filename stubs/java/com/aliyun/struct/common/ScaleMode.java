/* Stand-in for the Aliyun short-video SDK's settings (com.aliyun.struct): the recorder and the crop
 * are a device and a renderer that can't be had, so their stand-ins take no settings. */
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
