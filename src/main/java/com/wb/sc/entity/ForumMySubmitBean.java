/*
 * Models a paged list of forum posts: a list of Item entries, paging values in ListFilter, and two
 * flags telling whether the page has entries. Each Item mirrors a post with submitter, tag,
 * counts, media fields, an optional forward target, an expand flag and an unread comment count.
 * All members are plain stored values with no logic, so getters return the last stored value or
 * the Java default. The nested types are inner classes, so each one is created through an
 * enclosing ForumMySubmitBean instance.
 */
package com.wb.sc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares also belongs to each list object; nothing here
 * overrides or calls it.
 */
public class ForumMySubmitBean extends BaseBean {

    /**
     * empty and notEmpty are independent: setEmpty does not change notEmpty, and neither is
     * derived from items. For a list with zero items a caller must set empty to true and notEmpty
     * to false itself, or the two flags can both read true or both false.
     */
    private boolean empty;
    private boolean notEmpty;
    private List<Item> items;


    /**
     * Package-private with no setter, so only code in com.wb.sc.entity or reflection can assign
     * it; it stays null otherwise.
     */
    ListFilter listFilter;

    public ListFilter getListFilter() {
        return listFilter;
    }


    /**
     * Keeps the caller's list itself, null included, so getItems can return null and reflects
     * later changes made to that list.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }


    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean getEmpty() {
        return empty;
    }

    public void setNotEmpty(boolean notEmpty) {
        this.notEmpty = notEmpty;
    }

    public boolean getNotEmpty() {
        return notEmpty;
    }


    /**
     * Paging values as plain ints defaulting to 0, with no check that limit is positive or offset
     * non-negative; its own empty flag is separate from the two flags on the outer bean.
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

    public class Item {
        /**
         * Named isExpand but exposed as setExpand and isExpand; it defaults to false and is the
         * only Item field with no counterpart on ForumDetailBean.
         */
        private boolean isExpand;
        private String id;
        private String content;
        private boolean anonymous;
        private String submitterUserId;
        private boolean forward;
        private String submitterCommunityName;
        private String submitTime;
        private int commentCount;
        private int likeCount;
        private String shareLink;
        private Submitter submitter;
        private Tag tag;
        private boolean liked;
        private String createTime;
        private String communityAddress;
        private List<String> imagePaths;
        private List<String> absoluteImagePath;
        /**
         * Item has no setter for forwardTarget, forward, mediaType or videoId, so these keep their
         * defaults (null, false, 0, null) unless assigned outside the public setters.
         */
        private ForwardTarget forwardTarget;
        private String tagId;
        private int mediaType;
        private String videoId;
        /**
         * Kept apart from commentCount; nothing ties the two, so no rule here keeps the unread
         * count at or below the total.
         */
        private int unreadCommentCount;


        public String getVideoId() {
            return videoId;
        }

        public int getMediaType() {
            return mediaType;
        }

        public int getUnreadCommentCount() {
            return unreadCommentCount;
        }

        public void setUnreadCommentCount(int unreadCommentCount) {
            this.unreadCommentCount = unreadCommentCount;
        }

        public boolean isForward() {
            return forward;
        }

        public boolean isAnonymous() {
            return anonymous;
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

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Takes the new value as given; expanding one item does not collapse any other, since each
         * Item holds its own flag.
         */
        public void setExpand(boolean isExpand) {
            this.isExpand = isExpand;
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

        /**
         * Reads the same field as isAnonymous, so both accessor names always agree.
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

        /**
         * absoluteImagePath and imagePaths are separate lists set by reference; filling one leaves
         * the other unchanged.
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

        /**
         * Stores the count unchecked; setLiked does not adjust it, so a caller changing the liked
         * state must update the count too.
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
     * Same shape as ForumDetailBean.Tag but a distinct type, so a tag from one bean cannot be
     * assigned to the other.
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
     * A distinct type from ForumDetailBean.Submitter despite matching fields; mobile, realName and
     * tag have getters only and stay null unless filled outside the public setters.
     */
    public class Submitter {
        private String id;
        private String name;
        private String nickName;
        private String mobile;
        private String realName;
        private int sex;
        private String tag;
        /**
         * The three status ints are codes whose values are not defined in this class; each
         * defaults to 0.
         */
        private int realNameAuthStatus;
        private int mobileBindStatus;
        private int payPasswordStatus;
        private boolean payPasswordNotSet;
        private String imUserName;
        private String absoluteLogoPath;//头像绝对地址

        public String getTag() {
            return tag;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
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
     * Getter-only view of the forwarded post, a separate type from ForumDetailBean.ForwardTarget
     * even though the fields match, so values do not move between the two without copying field by
     * field.
     */
    public class ForwardTarget {
        private ArrayList<String> absoluteImagePath;
        private boolean anonymous;
        private String communityAddress;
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
        /**
         * Typed with the Submitter and Tag nested in ForumBean, not the ones declared in this
         * file, so getSubmitter here returns a different type from Item.getSubmitter.
         */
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
         * Returns the stored ArrayList itself, so changes made by a caller alter this object's
         * state.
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
