/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served: a ListView
 * whose rows slide aside to show a menu of buttons. SwipeMenu: the buttons of one row's menu.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
