package com.wb.sc.activity.forum;

public interface ForumScrollListener {

    void scrollUp();
    void scrollDown();
    void scrollTop(boolean isScrollTop);

}
