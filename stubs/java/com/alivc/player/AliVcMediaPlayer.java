/* Stand-in for Aliyun's AliVcMediaPlayer: the Aliyun player can't be had; init does nothing. */
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    public static void init(Context context) {
    }
}
