package com.wb.sc.widget.imagepicker.bean;

import java.io.Serializable;

/** One image of the device, as the MediaStore lists it. Two items are equal when their paths are. */
public class ImageItem implements Serializable {

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        // A null path matches nothing, not even this item itself, so such items are never found by
        // contains or remove.
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
