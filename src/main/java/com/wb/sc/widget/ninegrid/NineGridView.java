/*
 * Arranges a post's pictures as equal square cells, loaded through one static loader shared by
 * every grid. setAdapter takes the adapter's list, caps it at nine, picks the column and row
 * counts, reuses or recreates the child image views and asks the loader for each thumbnail.
 * onMeasure then sizes the cells from the available width. onLayout places them row by row, using
 * the counts and sizes that setAdapter and onMeasure stored.
 */
package com.wb.sc.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine pictures of a post in a grid: one picture is shown alone and larger, four
 * in two rows of two, any other count in rows of three. The pictures come from a
 * {@link NineGridViewAdapter} and are loaded with the loader set through
 * {@link #setImageLoader(ImageLoader)}; a tap on a picture goes to the adapter's
 * {@link NineGridViewAdapter#onImageItemClick}. With no pictures the view is GONE.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;
    /** Largest side of a lone picture, in dp. */
    private static final int SINGLE_IMAGE_SIZE_DP = 250;
    /** Gap between two cells, in dp. */
    private static final int GRID_SPACING_DP = 3;

    /**
     * Static, so one loader set at start-up serves every grid; until it is set, setAdapter loads
     * no pictures.
     */
    private static ImageLoader imageLoader;

    private final int gridSpacing;
    private final int singleImageSize;
    /**
     * Cache of image views by position. Views are created once and reused across setAdapter calls,
     * so each keeps the click index it was built with.
     */
    private final List<ImageView> imageViews = new ArrayList<>();

    private NineGridViewAdapter adapter;
    /**
     * The adapter's full list, which may hold more than nine pictures, passed whole to the click
     * handler.
     */
    private List<ImageInfo> imageInfo;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;

    /**
     * Spacing and the lone-picture size are converted to pixels once, here.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = dp(GRID_SPACING_DP);
        singleImageSize = dp(SINGLE_IMAGE_SIZE_DP);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Shows the adapter's pictures; a null adapter or an empty list hides the grid. */
    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        // A null adapter and a null or empty list both take the hidden path. Clearing imageInfo
        // makes onMeasure report zero height.
        List<ImageInfo> list = adapter == null ? null : adapter.getImageInfo();
        if (list == null || list.isEmpty()) {
            imageInfo = null;
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageInfo = list;

        // Only the first nine pictures get cells.
        int count = Math.min(list.size(), MAX_SIZE);
        if (count == 4) {
            columnCount = 2;
        } else {
            // Counts map to columns × rows: 1 → 1×1, 2 → 2×1, 3 → 3×1, 4 → 2×2, 5 → 3 columns and
            // (5 + 2) / 3 = 2 rows, 9 → 3×3.
            columnCount = Math.min(count, 3);
        }
        // Ceiling division, so a partly filled last row still counts.
        rowCount = (count + columnCount - 1) / columnCount;

        // Children are kept when the count is unchanged. Otherwise they are replaced with cached
        // views 0 to count-1, so child i is always the view whose click index is i.
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                addView(getImageView(i), generateDefaultLayoutParams());
            }
        }
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), child, list.get(i).getThumbnailUrl());
            }
        }
        // The new counts take effect in the next measure and layout pass.
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        // Grows the cache up to position; each view's index is fixed at creation and equals its
        // cache slot.
        while (imageViews.size() <= position) {
            final int index = imageViews.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && imageInfo != null) {
                        // Passes the tapped index together with the whole list.
                        adapter.onImageItemClick(getContext(), NineGridView.this, index, imageInfo);
                    }
                }
            });
            imageViews.add(imageView);
        }
        return imageViews.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0 || imageInfo == null) {
            setMeasuredDimension(width, 0);
            return;
        }
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        // A width of zero or less, e.g. from an unspecified measure spec, falls back to the
        // lone-picture size.
        if (totalWidth <= 0) {
            // Unbounded width: fall back to the lone-picture size as the available width.
            totalWidth = singleImageSize;
        }
        if (count == 1) {
            // A lone picture is a square of at most 250 dp, narrower only when the width is
            // smaller.
            gridWidth = Math.min(singleImageSize, totalWidth);
            gridHeight = gridWidth;
        } else {
            // Every multi-picture count uses a third of the width minus two gaps, so four pictures
            // leave the third column empty. For example, 1080 px with 9 px gaps gives (1080 − 18)
            // / 3 = 354 px cells.
            gridWidth = (totalWidth - gridSpacing * 2) / 3;
            gridHeight = gridWidth;
        }
        // The measured width covers only the used columns, e.g. two columns give 354 × 2 + 9 = 717
        // px plus padding.
        int measuredWidth = gridWidth * columnCount + gridSpacing * (columnCount - 1)
                + getPaddingLeft() + getPaddingRight();
        int measuredHeight = gridHeight * rowCount + gridSpacing * (rowCount - 1)
                + getPaddingTop() + getPaddingBottom();
        // Every child gets exactly one cell's square size, which CENTER_CROP then fills.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // columnCount stays 0 until the first non-empty setAdapter, so nothing is placed before
        // then.
        if (columnCount == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Cells fill left to right, then top to bottom: with three columns, child 4 is at row
            // 1, column 1.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (gridWidth + gridSpacing);
            int top = getPaddingTop() + row * (gridHeight + gridSpacing);
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 2.75
        // gives 8.25 + 0.5, cut to 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
