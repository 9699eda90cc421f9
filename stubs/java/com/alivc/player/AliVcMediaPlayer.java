/* Stand-in for Aliyun's AliVcMediaPlayer: the Aliyun player can't be had; init only keeps the
 * context. */
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
