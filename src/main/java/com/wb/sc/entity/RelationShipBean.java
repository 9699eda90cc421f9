/*
 * Holds one relation between the current user and a target user: an int type, and the target's id,
 * names, label, mobile and logo path.
 */
package com.wb.sc.entity;

/**
 * 当前用户与目标用户的关系，type 1:关注 2:屏蔽
 */
public class RelationShipBean extends BaseBean {
    /**
     * An int, so a missing type reads as 0, which is neither follow nor block.
     */
    private int type;
    private TargetUser targetUser;

    public int getType() {
        return type;
    }

    public TargetUser getTargetUser() {
        return targetUser;
    }

    public class TargetUser {
        private String id;
        private String nickName;
        private String name;
        private String label;
        private String mobile;
        private String absoluteLogoPath;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }
    }
}
