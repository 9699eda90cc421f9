/*
 * Holds forum tags as a list of items, each an id and a name; items is null when the response
 * omits it.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * 论坛标签列表
 */
public class TagBean extends BaseBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public class Items {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
