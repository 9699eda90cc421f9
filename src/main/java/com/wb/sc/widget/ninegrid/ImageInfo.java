package com.wb.sc.widget.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: its thumbnail and full-size urls, the media type of the post it
 * belongs to (2 = video, then videoId names the video), and the on-screen rectangle callers
 * record for the view the picture was shown in.
 */
public class ImageInfo implements Serializable {

    /**
     * Fixed so that stored serialized forms stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String thumbnailUrl;
    private String bigImageUrl;
    private int mediaType;
    private String videoId;

    /**
     * Pixels of the view the picture was shown in. Callers fill these in; this class never sets
     * them.
     */
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
