/*
 * Holds an activity ranking: a score and a ranking at top level, and rankingList entries that each
 * pair a User, with a name and a logo path, with a score.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * 活跃度排名
 */
public class RangeBean extends BaseBean {
    private int score;
    /**
     * An int, so a missing ranking reads as 0.
     */
    private int ranking;
    private List<RankingList> rankingList;

    public int getScore() {
        return score;
    }

    public int getRanking() {
        return ranking;
    }

    public List<RankingList> getRankingList() {
        return rankingList;
    }

    /**
     * Inner classes, not static ones; each getter returns its field as set.
     */
    public class RankingList {
        private User user;
        private int score;

        public User getUser() {
            return user;
        }

        public int getScore() {
            return score;
        }
    }

    public class User {
        private String name;
        private String absoluteLogoPath;

        public String getName() {
            return name;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }
    }
}
