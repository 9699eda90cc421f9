/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): the
 * VOD service is a cloud that can't be had. VODSVideoUploadClientImpl reads the files it is given and
 * answers with a video id made from the video's bytes, or fails for a missing file. */
package com.alibaba.sdk.android.vod.upload.session;

/** Retries and timeouts of the connection to the service, which is never made. */
public class VodHttpClientConfig {

    public static class Builder {
        public Builder setMaxRetryCount(int maxRetryCount) {
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
