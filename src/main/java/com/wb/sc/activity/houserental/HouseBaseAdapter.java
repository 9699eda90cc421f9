/*
 * Abstract list adapter base that keeps one checked row index, starting at 0, for subclasses to
 * read and update.
 */
package com.wb.sc.activity.houserental;

import android.widget.BaseAdapter;

public abstract class HouseBaseAdapter extends BaseAdapter{

    public int checkItemPosition = 0;

    public void setCheckItemPosition(int position) {
        checkItemPosition = position;
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }
}
