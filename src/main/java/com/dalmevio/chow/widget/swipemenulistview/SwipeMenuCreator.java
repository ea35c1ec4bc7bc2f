package com.dalmevio.chow.widget.swipemenulistview;

/**
 * Fills the menu that a row of a SwipeMenuListView reveals when it is swiped to the left.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
