/*
 * Holds a total count, an empty flag and a list of feed entries, each a plain record of public
 * fields with no behaviour.
 */
package com.wb.sc.entity;

import java.util.List;

public class FeedBean extends BaseBean {

    public int total;
    public boolean empty;

    public List<Feed> items;

    public static class Feed {
        public String houseInfo;
        public String createTime;
        public int bizType;
        public String title;
        public String id;
        public String bizId;
        public int status;
        public String communityId;
        public String extendInfo;
        public String userId;
    }
}
