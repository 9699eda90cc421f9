/* Stand-in for the Aliyun VOD player's AliyunDataSource: the app builds one and gives it to no
 * player, so it keeps nothing. */
package com.aliyun.vodplayer.media;

import android.content.Context;

public class AliyunDataSource {

    public static class AliyunDataSourceBuilder {

        public AliyunDataSourceBuilder(Context context) {
        }

        public void setAccessKeyId(String accessKeyId) {
        }

        public void setAccessKeySecret(String accessKeySecret) {
        }

        public void setVideoId(String videoId) {
        }

        public void setPlayKey(String playKey) {
        }

        public void setQuality(String quality) {
        }

        public AliyunDataSource build() {
            return new AliyunDataSource();
        }
    }
}
