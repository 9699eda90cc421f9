/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served, under the
 * shortened names the app calls: a ListView whose rows slide aside to show a menu of buttons.
 * c = SwipeMenuCreator: fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

public interface c {
    void create(a menu);
}
