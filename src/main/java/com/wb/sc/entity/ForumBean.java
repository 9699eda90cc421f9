/*
 * Holds forum data as plain accessors with no logic: a list of entries, a sorted-time string and a
 * filter of limit, offset and an empty flag. Each entry carries content, media references, counts,
 * a tag and a submitter, and may point to a forwarded entry of nearly the same shape that has no
 * setters. On the outer object only items can be set from outside, while sortedTime and listFilter
 * have getters only. Unset fields keep Java defaults: null, 0 or false.
 */
package com.wb.sc.entity;

import java.util.ArrayList;
import java.util.List;

public class ForumBean {

    /**
     * Kept as a string with no setter; nothing here parses it.
     */
    private String sortedTime;
    /**
     * Private with no setter, so outside this class only reflection can fill it; otherwise
     * getListFilter returns null.
     */
    private ListFilter listFilter;

    /**
     * Null until setItems runs or the field is filled by other means. getItems returns this same
     * list, so any change to it is seen by every holder.
     */
    private List<Item> items;

    public ListFilter getListFilter() {
        return listFilter;
    }

    public String getSortedTime() {
        return sortedTime;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }


    public List<Item> getItems() {
        return items;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing ForumBean instance. Limit,
     * offset and the empty flag are independent, and nothing here checks their ranges or keeps
     * them consistent.
     */
    public class ListFilter {
        private int limit;
        private int offset;
        private boolean empty;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }
    }

    /**
     * Non-static like ListFilter. Status fields are ints here, while
     * ForumCommentListBean.Commentator keeps the same-named statuses as strings, so values cannot
     * pass between the two unchanged.
     */
    public class Submitter {
        private String absoluteLogoPath;
        private String communityId;
        private String id;
        private String name;
        private String nickName;
        private int sex;
        private int realNameAuthStatus;
        private int mobileBindStatus;
        private int payPasswordStatus;
        private boolean payPasswordNotSet;
        /**
         * mobile, realName and tag have getters only, so they are set only from inside this class
         * or by reflection.
         */
        private String mobile;
        private String realName;
        private String imUserName;
        private String tag; //圈子的备注


        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityId() {
            return communityId;
        }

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

        /**
         * Boolean read with a get prefix, like Item.getAnonymous, whereas ForwardTarget uses
         * isAnonymous and isForward for its flags.
         */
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
     * Pairs a name with an id. Item keeps both a Tag and a separate tagId, and nothing here checks
     * that they match.
     */
    public class Tag {
        private String name;
        private String id;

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
     * Non-static inner class, so each instance needs an enclosing ForumBean for new. It stores
     * imagePaths alongside absoluteImagePath, a Tag alongside tagId, and a Submitter alongside
     * submitterUserId; each pair is kept independently with no cross-checks.
     */
    public class Item {
        private int mediaType;
        private String submitTime;
        private String communityId;
        private String content;
        private boolean forward;
        /**
         * forward and forwardTarget are separate fields. forwardTarget has only a getter, so it
         * stays null unless filled by reflection.
         */
        private ForwardTarget forwardTarget;
        private ArrayList<String> imagePaths;
        private String submitterCommunityName;
        private String tagId;
        private boolean anonymous;
        private String submitterUserId;
        private Tag tag;
        private ArrayList<String> absoluteImagePath;
        private String id;
        private Submitter submitter;
        private int commentCount;
        private int unreadCommentCount; //未读评论数
        private int likeCount;
        private String shareLink;
        private String createTime;
        private boolean liked;
        private String communityAddress;
        private String videoId;

        /**
         * The field carries the is prefix, so its accessors setExpand and isExpand follow bean
         * naming for a property called expand. ForwardTarget has no counterpart to it.
         */
        private boolean isExpand;


        public void setUnreadCommentCount(int unreadCommentCount) {
            this.unreadCommentCount = unreadCommentCount;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getUnreadCommentCount() {
            return unreadCommentCount;
        }

        public ForwardTarget getForwardTarget() {
            return forwardTarget;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public boolean isForward() {
            return forward;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }


        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setCommunityAddress(String communityAddress) {
            this.communityAddress = communityAddress;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }


        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public boolean isExpand() {
            return isExpand;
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

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getImagePaths.
         */
        public void setImagePaths(ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        public ArrayList<String> getImagePaths() {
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

        /**
         * Read through getAnonymous, not isAnonymous as in ForwardTarget.
         */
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

        public void setAbsoluteImagePath(ArrayList<String> absoluteImagePath) {
            this.absoluteImagePath = absoluteImagePath;
        }

        public ArrayList<String> getAbsoluteImagePath() {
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

        /**
         * Counts are plain ints, and the setters accept any value, negatives included.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * setLiked leaves likeCount unchanged, and setLikeCount leaves liked unchanged.
         */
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
    }

    /**
     * Static nested class, unlike the others, so new needs no ForumBean instance. It mirrors most
     * Item fields but lacks imagePaths, submitTime, submitterCommunityName and the unread count,
     * and it has no setters, so its values come only from reflection or stay at their defaults.
     */
    public static class ForwardTarget {

        private int mediaType;
        private String videoId;
        private String communityId;
        private String content;
        private boolean forward;
        private String tagId;
        private boolean anonymous;
        private String submitterUserId;
        private ArrayList<String> absoluteImagePath;
        private String id;
        private int commentCount;
        private int likeCount;
        private String shareLink;
        private String createTime;
        private boolean liked;
        private String communityAddress;
        /**
         * Tag and Submitter are inner classes of ForumBean, so instances for these fields need an
         * enclosing ForumBean even though ForwardTarget itself does not.
         */
        private Tag tag;
        private Submitter submitter;

        public int getMediaType() {
            return mediaType;
        }

        public String getVideoId() {
            return videoId;
        }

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

        /**
         * A forwarded entry has its own forward flag but no forwardTarget field, so nesting stops
         * after one level.
         */
        public boolean isForward() {
            return forward;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getSubmitterUserId() {
            return submitterUserId;
        }

        public Tag getTag() {
            return tag;
        }

        public Submitter getSubmitter() {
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

        /**
         * liked and likeCount are independent fields here, as in Item.
         */
        public boolean isLiked() {
            return liked;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }


    }
}
