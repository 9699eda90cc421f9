package com.wb.sc.widget.bgabanner;

/**
 * The size local banner images are decoded to (after the public BGABanner-Android): at most
 * maxWidth x maxHeight, and not sampled below minWidth x minHeight.
 */
public class BGALocalImageSize {
    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /** The power-of-two sample size that brings width x height within the maximum, not below the minimum. */
    public int sampleSize(int width, int height) {
        int sample = 1;
        // Doubles the sample while the halved size still meets both minimums and the current size
        // exceeds a maximum. For example, 2000x1500 with max 800x600 and min 200x150 goes 1, 2, 4
        // and stops at 500x375.
        while (width / (sample * 2) >= minWidth && height / (sample * 2) >= minHeight
                && (width / sample > maxWidth || height / sample > maxHeight)) {
            sample *= 2;
        }
        return sample;
    }
}
