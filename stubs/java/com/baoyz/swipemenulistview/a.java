/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served, under the
 * shortened names the app calls: a ListView whose rows slide aside to show a menu of buttons.
 * a = SwipeMenu: the buttons of one row's menu; a(d) = addMenuItem.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<d> items = new ArrayList<d>();

    public void a(d item) {
        items.add(item);
    }

    public List<d> getMenuItems() {
        return items;
    }
}
