/*
 * Holds a list of comments with a total count and two separate emptiness flags. Each comment has
 * its own id, a post id, a parent comment id, text, a time and a commenter profile. All members
 * are plain getters and setters with no logic. total, notEmpty and empty are stored independently,
 * so nothing here keeps them consistent with each other or with the size of items.
 */
package com.wb.sc.entity;

import java.util.List;

public class ForumCommentListBean extends BaseBean{

    /**
     * A stored count, not derived from items; a value of 0 says nothing about whether items is
     * null or empty.
     */
    private int total;
    /**
     * notEmpty and empty are two stored booleans. Setting one leaves the other unchanged, so both
     * can be true or both false.
     */
    private boolean notEmpty;
    private boolean empty;

    private List<Items> items;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setNotEmpty(boolean notEmpty) {
        this.notEmpty = notEmpty;
    }

    /**
     * Boolean getters here use the get prefix (getNotEmpty, getEmpty), not is.
     */
    public boolean getNotEmpty() {
        return notEmpty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean getEmpty() {
        return empty;
    }

    /**
     * Non-static inner class, so new Items needs an enclosing ForumCommentListBean.
     * commentatorUserId and commentator are stored separately, and nothing checks that they refer
     * to the same user.
     */
    public class Items {
        /**
         * A plain string id of another comment; this class neither resolves nor validates it.
         */
        private String parentCommentId;
        private String id;
        private String content;
        private String postId;
        private String commentatorUserId;
        private Commentator commentator;
        private String createTime;

        public void setParentCommentId(String parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public String getParentCommentId() {
            return parentCommentId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }

        public void setCommentatorUserId(String commentatorUserId) {
            this.commentatorUserId = commentatorUserId;
        }

        public String getCommentatorUserId() {
            return commentatorUserId;
        }

        public void setCommentator(Commentator commentator) {
            this.commentator = commentator;
        }

        public Commentator getCommentator() {
            return commentator;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Also non-static. Unlike ForumBean.Submitter, sex and the three status fields are strings
     * here, so code that moves values between the two must convert them.
     */
    public class Commentator {
        private String id;
        private String name;
        private String nickName;
        private String mobile;
        /**
         * logoPath and absoluteLogoPath are stored separately, and setting one does not derive the
         * other.
         */
        private String logoPath;
        private String sex;
        private String realNameAuthStatus;
        private String mobileBindStatus;
        private String payPasswordStatus;
        private boolean payPasswordNotSet;
        private String absoluteLogoPath; //该属性返回真实的图片路径
        private String imUserName;
        private String realName;

        /**
         * realName has a getter but no setter, so it is filled only from inside this class or by
         * reflection.
         */
        public String getRealName() {
            return realName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setRealNameAuthStatus(String realNameAuthStatus) {
            this.realNameAuthStatus = realNameAuthStatus;
        }

        public String getRealNameAuthStatus() {
            return realNameAuthStatus;
        }

        public void setMobileBindStatus(String mobileBindStatus) {
            this.mobileBindStatus = mobileBindStatus;
        }

        public String getMobileBindStatus() {
            return mobileBindStatus;
        }

        public void setPayPasswordStatus(String payPasswordStatus) {
            this.payPasswordStatus = payPasswordStatus;
        }

        public String getPayPasswordStatus() {
            return payPasswordStatus;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImUserName() {
            return imUserName;
        }

        public void setAbsoluteLogoPath(String absoluteLogoPath) {
            this.absoluteLogoPath = absoluteLogoPath;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }

        public void setPayPasswordNotSet(boolean payPasswordNotSet) {
            this.payPasswordNotSet = payPasswordNotSet;
        }

        /**
         * Returns false until setPayPasswordNotSet is called, since that is the boolean default.
         */
        public boolean getPayPasswordNotSet() {
            return payPasswordNotSet;
        }

    }
}
