/*
 * The drop-down option list with its text centred instead of left-aligned.
 */
package com.wb.sc.activity.houserental;

import android.content.Context;
import android.view.Gravity;

import java.util.List;

/**
 * 下拉菜单里居中排列的选项（房型），选中项高亮。
 */
public class GirdDropDownAdapter extends ListDropDownAdapter {

    public GirdDropDownAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int gravity() {
        // Overrides the only layout hook in ListDropDownAdapter.
        return Gravity.CENTER;
    }
}
