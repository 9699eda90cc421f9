package com.wb.sc.widget.ninegrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Data behind a {@link NineGridView}: the pictures to show and what a tap on one of them does.
 * Subclasses override {@link #onImageItemClick} to react to taps.
 */
public abstract class NineGridViewAdapter {

    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        // A null list becomes an empty one, so getImageInfo never returns null. The context is not
        // kept.
        this.imageInfo = imageInfo == null ? new ArrayList<ImageInfo>() : imageInfo;
    }

    /**
     * Called when the picture at index is tapped. The default does nothing.
     *
     * @param nineGridView the grid that was tapped; its child at index is the tapped cell
     * @param imageInfo    all pictures of the grid
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /**
     * Returns the list given to the constructor, so a change made through it is shared with the
     * caller's list.
     */
    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
