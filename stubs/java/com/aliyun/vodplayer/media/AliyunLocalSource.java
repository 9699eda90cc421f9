/* Stand-in for the Aliyun VOD player's AliyunLocalSource: a file path or URL to play. */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    private String source;

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private final AliyunLocalSource local = new AliyunLocalSource();

        public void setSource(String source) {
            local.source = source;
        }

        public AliyunLocalSource build() {
            return local;
        }
    }
}
