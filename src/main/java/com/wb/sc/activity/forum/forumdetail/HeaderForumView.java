/*
 * Adds one fixed header, inflated from header_forum_layout, to a forum ListView; the String data
 * argument is ignored, so the header shows only what the layout holds.
 */
package com.wb.sc.activity.forum.forumdetail;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.widget.SmoothListView.AbsHeaderView;

public class HeaderForumView extends AbsHeaderView<String> {
    public HeaderForumView(Activity activity) {
        super(activity);
    }
    @Override
    protected void getView(String data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_forum_layout, listView, false);
        listView.addHeaderView(view);
    }
}
