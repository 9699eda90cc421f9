package com.wb.sc.widget.imagepicker.view;

/** The crop frame's shapes that {@link com.wb.sc.widget.imagepicker.ImagePicker#setStyle} takes. */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
