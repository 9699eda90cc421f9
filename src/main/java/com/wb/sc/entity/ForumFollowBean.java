/*
 * Implements IndexableEntity by returning showName from getFieldIndexBy. targetUserId identifies
 * the user, and targetUser carries only the avatar path.
 */
package com.wb.sc.entity;

import com.wb.sc.widget.indexablerv.IndexableEntity;

/**
 * 关注或屏蔽的用户，按显示名分组排序
 */
public class ForumFollowBean extends BaseBean implements IndexableEntity {
    private String targetUserId;
    private String showName;
    private String communityAddress;
    private TargetUser targetUser;

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getShowName() {
        return showName;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public TargetUser getTargetUser() {
        return targetUser;
    }

    @Override
    public String getFieldIndexBy() {
        return showName;
    }

    /**
     * An inner class, so every instance belongs to an enclosing ForumFollowBean.
     */
    public class TargetUser {
        private String absoluteLogoPath;

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }
    }
}
