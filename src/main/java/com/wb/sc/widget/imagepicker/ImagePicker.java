package com.wb.sc.widget.imagepicker;

import com.wb.sc.widget.imagepicker.loader.ImageLoader;
import com.wb.sc.widget.imagepicker.view.CropImageView;

/**
 * Settings of the image picker, shared by every caller: each sets them before it starts
 * {@link com.wb.sc.widget.imagepicker.ui.ImageGridActivity}. The grid picks several images (multi
 * mode), and it hands them back as chosen: crop and its shape, sizes and the camera cell belong to
 * single mode, which no caller asks for, so those settings are kept but not applied.
 */
public class ImagePicker {

    /** The result code of a finished pick. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The extra holding the picked {@link com.wb.sc.widget.imagepicker.bean.ImageItem}s. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * One instance for all callers. Settings persist from one caller to the next, so each caller
     * sets everything it relies on.
     */
    private static ImagePicker instance;

    /**
     * Null until a caller sets it.
     */
    private ImageLoader imageLoader;
    /**
     * The limit stays at 9 until a caller sets another.
     */
    private int selectLimit = 9;
    /**
     * These single-mode settings are stored, but setting them changes nothing in the multi-mode
     * grid.
     */
    private boolean showCamera;
    private boolean crop;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
