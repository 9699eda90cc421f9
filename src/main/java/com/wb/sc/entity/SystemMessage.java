/*
 * Holds one page of system messages: the total as sent, and the items, each with an id, title,
 * content, time and an int status.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * One page of the user's system messages. A message's status 2 means read; anything else unread.
 */
public class SystemMessage extends BaseBean {
    private int total;
    private List<Items> items;

    public int getTotal() {
        return total;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String id;
        private String title;
        private String content;
        private String createTime;
        /**
         * A missing status reads as 0, which is unread; setStatus(2) lets the list show an item as
         * read locally, without reloading the page.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
