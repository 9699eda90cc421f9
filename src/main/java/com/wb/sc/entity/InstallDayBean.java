/*
 * Holds install counts by day: a totalVolume sent by the server, not summed from items, and one
 * Items entry per day with its count.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * 按日统计的安装量
 */
public class InstallDayBean extends BaseBean {
    private int totalVolume;
    private List<Items> items;

    public int getTotalVolume() {
        return totalVolume;
    }

    public List<Items> getItems() {
        return items;
    }

    public class Items {
        private String day;
        private int volume;

        public String getDay() {
            return day;
        }

        public int getVolume() {
            return volume;
        }
    }
}
