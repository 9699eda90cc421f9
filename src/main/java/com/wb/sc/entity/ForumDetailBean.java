/*
 * Holds the full data for one forum post as a mutable bean: the post text, tag, submitter, counts,
 * image lists, media fields, a forward target and a list of comments, each of which carries its
 * own child comments. Values are put in through setters or direct field access and read back
 * through getters. No method computes or checks anything, so each getter returns exactly the last
 * value stored, or the Java default (null, 0 or false) if nothing was stored. The nested types are
 * inner classes, so creating one needs an existing ForumDetailBean instance, as in bean.new Tag().
 */
package com.wb.sc.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares is also part of every post object; nothing in
 * this class overrides or calls it.
 */
public class ForumDetailBean extends BaseBean {

    private String communityAddress;
    /**
     * Nothing in this class keeps this flag in step with forwardTarget, so a reader that needs the
     * forwarded post should check both rather than trust one alone.
     */
    private boolean forward;
    /**
     * Package-private and without a setter, so only code in com.wb.sc.entity or reflection can
     * assign it; a bean filled only through the public setters keeps it null.
     */
    ForwardTarget forwardTarget;
    private boolean liked;
    /**
     * Kept as a plain String with no parsing or format check; submitTime below is a separate
     * field, and setting one leaves the other unchanged.
     */
    private String createTime;
    private String id;
    private String content;
    /**
     * tagId and the tag object are independent fields: setTag does not update tagId, and setTagId
     * does not touch tag.
     */
    private String tagId;
    private boolean anonymous;
    private String submitterUserId;
    private Tag tag;
    private Submitter submitter;
    private String submitterCommunityName;
    private String submitTime;
    /**
     * Both counts default to 0 and accept any int, negatives included, since the setters store the
     * value unchecked.
     */
    private int commentCount;
    private int likeCount;
    private String shareLink;
    private List<Comment> comments;
    /**
     * imagePaths and absoluteImagePath are two separate lists; filling one never fills the other.
     * Both setters keep the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<String> imagePaths;
    private List<String> absoluteImagePath;
    /**
     * An int code with a getter and no setter; its values are not defined in this class, and it
     * stays 0 unless assigned by means other than the public API.
     */
    private int mediaType;
    private String videoId;
    /**
     * Starts true and has no setter here, so a bean whose field is never assigned some other way
     * reports comments as enabled.
     */
    private boolean enableComment = true;

    public boolean isEnableComment() {
        return enableComment;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * isAnonymous and getAnonymous further down both read the same field, so either accessor name
     * gives the same answer.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isForward() {
        return forward;
    }

    public ForwardTarget getForwardTarget() {
        return forwardTarget;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changes only the liked flag and leaves likeCount as it was, so a caller toggling a like has
     * to adjust the count itself to keep the two consistent.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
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

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean getAnonymous() {
        return anonymous;
    }

    public void setSubmitterUserId(String submitterUserId) {
        this.submitterUserId = submitterUserId;
    }

    public String getSubmitterUserId() {
        return submitterUserId;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }

    /**
     * Stores the list by reference with no null check; a null argument makes getAbsoluteImagePath
     * return null.
     */
    public void setAbsoluteImagePath(List<String> absoluteImagePath) {
        this.absoluteImagePath = absoluteImagePath;
    }

    public List<String> getAbsoluteImagePath() {
        return absoluteImagePath;
    }

    public void setSubmitter(Submitter submitter) {
        this.submitter = submitter;
    }

    public Submitter getSubmitter() {
        return submitter;
    }

    public void setSubmitterCommunityName(String submitterCommunityName) {
        this.submitterCommunityName = submitterCommunityName;
    }

    public String getSubmitterCommunityName() {
        return submitterCommunityName;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * Keeps the given list itself, null included, so code iterating getComments must handle null
     * and sees any later changes made to the caller's list.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Comment> getComments() {
        return comments;
    }


    /**
     * Non-static inner class: each instance holds a reference to an enclosing ForumDetailBean and
     * can only be created through one.
     */
    public class Tag {
        private String id;
        private String name;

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
    }

    /**
     * Has the same fields as Commentator plus mobile, realName, tag and absoluteLogoPath; the
     * first three of those have getters only, so they stay null unless filled outside the public
     * setters.
     */
    public class Submitter {
        private String id;
        private String name;
        private String nickName;
        private String mobile;
        private String realName;
        /**
         * An int code whose values are not defined in this class; the default is 0.
         */
        private int sex;
        private String tag;
        private int realNameAuthStatus;
        private int mobileBindStatus;
        private int payPasswordStatus;
        /**
         * Stored apart from payPasswordStatus; nothing derives one from the other, so the two can
         * hold any combination.
         */
        private boolean payPasswordNotSet;
        private String imUserName;
        private String absoluteLogoPath;//头像绝对地址

        public String getTag() {
            return tag;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setAbsoluteLogoPath(String absoluteLogoPath) {
            this.absoluteLogoPath = absoluteLogoPath;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setRealNameAuthStatus(int realNameAuthStatus) {
            this.realNameAuthStatus = realNameAuthStatus;
        }

        public int getRealNameAuthStatus() {
            return realNameAuthStatus;
        }

        public void setMobileBindStatus(int mobileBindStatus) {
            this.mobileBindStatus = mobileBindStatus;
        }

        public int getMobileBindStatus() {
            return mobileBindStatus;
        }

        public void setPayPasswordStatus(int payPasswordStatus) {
            this.payPasswordStatus = payPasswordStatus;
        }

        public int getPayPasswordStatus() {
            return payPasswordStatus;
        }

        public void setPayPasswordNotSet(boolean payPasswordNotSet) {
            this.payPasswordNotSet = payPasswordNotSet;
        }

        public boolean getPayPasswordNotSet() {
            return payPasswordNotSet;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImUserName() {
            return imUserName;
        }
    }

    /**
     * One top-level comment; its commentTime is a String while ChildComments uses java.util.Date,
     * so code that sorts or formats both kinds must treat them separately.
     */
    public class Comment {
        private String id;
        private String postId;
        private String content;
        private Commentator commentator;
        private String commentTime;
        /**
         * Stays null until setChildComments is called; the setter keeps the caller's list rather
         * than a copy.
         */
        private List<ChildComments> childComments;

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

        public void setCommentator(Commentator commentator) {
            this.commentator = commentator;
        }

        public Commentator getCommentator() {
            return commentator;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setChildComments(List<ChildComments> childComments) {
            this.childComments = childComments;
        }

        public List<ChildComments> getChildComments() {
            return childComments;
        }

    }

    /**
     * Shared by Comment and ChildComments to describe who wrote the comment; unlike Submitter it
     * has no logo path, mobile, real name or tag.
     */
    public class Commentator {
        private String id;
        private String name;
        private String nickName;
        private int sex;
        private int realNameAuthStatus;
        private int mobileBindStatus;
        private int payPasswordStatus;
        private boolean payPasswordNotSet;
        private String imUserName;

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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setRealNameAuthStatus(int realNameAuthStatus) {
            this.realNameAuthStatus = realNameAuthStatus;
        }

        public int getRealNameAuthStatus() {
            return realNameAuthStatus;
        }

        public void setMobileBindStatus(int mobileBindStatus) {
            this.mobileBindStatus = mobileBindStatus;
        }

        public int getMobileBindStatus() {
            return mobileBindStatus;
        }

        public void setPayPasswordStatus(int payPasswordStatus) {
            this.payPasswordStatus = payPasswordStatus;
        }

        public int getPayPasswordStatus() {
            return payPasswordStatus;
        }

        public void setPayPasswordNotSet(boolean payPasswordNotSet) {
            this.payPasswordNotSet = payPasswordNotSet;
        }

        public boolean getPayPasswordNotSet() {
            return payPasswordNotSet;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImUserName() {
            return imUserName;
        }
    }

    /**
     * parentCommentId is a plain string; nothing checks that it matches the id of the Comment
     * whose childComments list holds this object.
     */
    public class ChildComments {
        private String id;
        private String postId;
        private String content;
        private String parentCommentId;
        private Commentator commentator;
        /**
         * Stored by reference, so changing the Date object passed to setCommentTime afterwards
         * also changes the value this object returns.
         */
        private Date commentTime;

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

        public void setParentCommentId(String parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public String getParentCommentId() {
            return parentCommentId;
        }

        public void setCommentator(Commentator commentator) {
            this.commentator = commentator;
        }

        public Commentator getCommentator() {
            return commentator;
        }

        public void setCommentTime(Date commentTime) {
            this.commentTime = commentTime;
        }

        public Date getCommentTime() {
            return commentTime;
        }
    }


    /**
     * Getter-only view of a forwarded post. Its submitter and tag are typed as ForumBean.Submitter
     * and ForumBean.Tag, not the inner classes of this file, so those values cannot be passed
     * where ForumDetailBean.Submitter or ForumDetailBean.Tag is expected.
     */
    public class ForwardTarget {
        /**
         * Declared as the concrete ArrayList, unlike the List fields of the outer bean, so any
         * value placed here must be an ArrayList or a subclass of it.
         */
        private ArrayList<String> absoluteImagePath;
        private boolean anonymous;
        private String communityAddress;
        /**
         * Present only on the forward target; the outer bean has a community address and name but
         * no community id.
         */
        private String communityId;
        private String content;
        private String createTime;
        private boolean forward;
        private String id;
        private boolean liked;
        private String shareLink;
        private String submitterUserId;
        private String tagId;
        private int commentCount;
        private int likeCount;
        private ForumBean.Submitter submitter;
        private ForumBean.Tag tag;
        private int mediaType;
        private String videoId;

        public int getMediaType() {
            return mediaType;
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this object's state
         * too.
         */
        public ArrayList<String> getAbsoluteImagePath() {
            return absoluteImagePath;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getTagId() {
            return tagId;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public boolean isForward() {
            return forward;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getSubmitterUserId() {
            return submitterUserId;
        }

        public ForumBean.Tag getTag() {
            return tag;
        }

        public ForumBean.Submitter getSubmitter() {
            return submitter;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isLiked() {
            return liked;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }
    }


}
