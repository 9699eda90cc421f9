/*
 * Holds one list of likes on a post: a total, and items that each give the liking user, typed as
 * the forum comment list's Commentator, and the time of the like.
 */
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
        private ForumCommentListBean.Commentator likeUser;
        private String createTime;

        public ForumCommentListBean.Commentator getLikeUser() {
            return likeUser;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
