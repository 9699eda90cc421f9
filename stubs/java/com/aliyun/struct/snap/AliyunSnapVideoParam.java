/* Stand-in for the Aliyun short-video SDK's settings (com.aliyun.struct): the recorder and the crop
 * are a device and a renderer that can't be had, so their stand-ins take no settings. */
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

/** The recording and crop settings. */
public class AliyunSnapVideoParam {

    /**
     * Every setter here ignores its value and build returns a param that holds none of the
     * settings, unlike the Aliyun SDK's builder, which keeps each value for the recorder and crop
     * it is given to.
     */
    public static class Builder {
        public Builder setResolutionMode(int value) {
            return this;
        }

        public Builder setRatioMode(int value) {
            return this;
        }

        public Builder setRecordMode(int value) {
            return this;
        }

        public Builder setFilterList(String[] value) {
            return this;
        }

        public Builder setBeautyLevel(int value) {
            return this;
        }

        public Builder setBeautyStatus(boolean value) {
            return this;
        }

        public Builder setCameraType(CameraType value) {
            return this;
        }

        public Builder setFlashType(FlashType value) {
            return this;
        }

        public Builder setNeedClip(boolean value) {
            return this;
        }

        public Builder setMaxDuration(int value) {
            return this;
        }

        public Builder setMinDuration(int value) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality value) {
            return this;
        }

        public Builder setGop(int value) {
            return this;
        }

        public Builder setVideoBitrate(int value) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs value) {
            return this;
        }

        public Builder setMinVideoDuration(int value) {
            return this;
        }

        public Builder setMaxVideoDuration(int value) {
            return this;
        }

        public Builder setMinCropDuration(int value) {
            return this;
        }

        public Builder setFrameRate(int value) {
            return this;
        }

        public Builder setCropMode(ScaleMode value) {
            return this;
        }

        public Builder setNeedRecord(boolean value) {
            return this;
        }

        public Builder setSortMode(int value) {
            return this;
        }

        public Builder setCropUseGPU(boolean value) {
            return this;
        }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
