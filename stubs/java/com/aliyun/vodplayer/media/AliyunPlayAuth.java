/* Stand-in for the Aliyun VOD player's AliyunPlayAuth: a video id with its play auth. */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {

    private String vid;
    private String playAuth;

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) {
            auth.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
        }

        /** One quality is all a stand-in that plays nothing has. */
        public void setQuality(String quality) {
        }

        public AliyunPlayAuth build() {
            return auth;
        }
    }
}
