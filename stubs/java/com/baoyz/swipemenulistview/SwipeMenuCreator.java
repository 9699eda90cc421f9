/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served: a ListView
 * whose rows slide aside to show a menu of buttons. SwipeMenuCreator: fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
