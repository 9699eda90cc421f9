/*
 * One page of community ads: a total count, an empty flag and items carrying an id, a title, a
 * logo path, a community id, user fields and a creation time, all as strings.
 */
package com.wb.sc.entity;

import java.util.List;

public class CommunityAdBean extends BaseBean {



    public int total;
    public boolean empty;
    public List<Item> items;

    public static class Item {

        public String createTime;
        public String absoluteLogoPath;
        public String communityId;
        public String smartUser;
        public String id;
        public String title;
        public String userName;
    }
}
