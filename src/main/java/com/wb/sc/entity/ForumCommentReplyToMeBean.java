/*
 * Holds one page of reply entries. Each entry pairs the reply (comment) with the comment it
 * answers (parentComment) and names the post by id, content and tag. The commenter object reuses
 * ForumCommentListBean.Commentator. Items, PostTag and Comment are inner (non-static) classes, so
 * each instance needs an enclosing ForumCommentReplyToMeBean and cannot be created with a plain
 * new from outside it.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * 回复我的评论列表
 */
public class ForumCommentReplyToMeBean extends BaseBean {
    private int total;
    private List<Items> items;

    public int getTotal() {
        return total;
    }

    public List<Items> getItems() {
        return items;
    }

    public class Items {
        private String postId;
        private String postContent;
        private PostTag postTag;
        private Comment comment;
        /**
         * Has the same Comment shape as comment; it holds the earlier comment that the reply
         * answers.
         */
        private Comment parentComment;

        public String getPostId() {
            return postId;
        }

        public String getPostContent() {
            return postContent;
        }

        public PostTag getPostTag() {
            return postTag;
        }

        public Comment getComment() {
            return comment;
        }

        public Comment getParentComment() {
            return parentComment;
        }
    }

    public class PostTag {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public class Comment {
        private String id;
        private String content;
        private String createTime;
        private ForumCommentListBean.Commentator commentator;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ForumCommentListBean.Commentator getCommentator() {
            return commentator;
        }
    }
}
