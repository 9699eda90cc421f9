package com.wb.sc.entity;

import java.util.List;

/**
 * 帖子点赞列表
 */
public class LikeBean extends BaseBean {
    private int total;
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    public class Item {
        private LikeUser likeUser;
        private String createTime;

        public LikeUser getLikeUser() {
            return likeUser;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public class LikeUser {
        private String id;
        private String nickName;
        private String name;
        private String realName;
        private String mobile;
        private String absoluteLogoPath;
        private String imUserName;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }

        public String getImUserName() {
            return imUserName;
        }
    }
}
