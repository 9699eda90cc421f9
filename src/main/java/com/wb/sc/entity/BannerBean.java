/*
 * One page of banner entries: a total count, an empty flag and a list of items, each with an id, a
 * title, logo paths, a community id, user fields and a creation time, all strings.
 */
package com.wb.sc.entity;

import java.util.ArrayList;

public class BannerBean extends BaseBean {

    public int total;

    public boolean empty;
    public ArrayList<BannerBeanItem> items;

    public static class BannerBeanItem {
        public String createTime;
        public String absoluteLogoPath;
        public String communityId;
        public String smartUser;
        public String id;
        public String title;
        public String logoPath;
        public String userName;
    }
}
