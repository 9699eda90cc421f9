/* Stand-in for ShareSDK's Platform: the share service can't be had. share() never reaches a
 * platform and never calls the listener, so no share reports success. */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /**
     * ShareSDK keeps this listener to report a share's outcome; here it is dropped.
     */
    public void setPlatformActionListener(PlatformActionListener listener) {
    }

    public void share(ShareParams params) {
    }

    /** Stand-in for ShareSDK's Platform.ShareParams: the values are not kept. */
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setUrl(String url) {
        }

        public void setComment(String comment) {
        }

        public void setShareType(int shareType) {
        }
    }
}
