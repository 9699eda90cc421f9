/*
 * Holds install counts by month: a totalVolume sent by the server, not summed from items, and one
 * Items entry per month with its count.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * 按月统计的安装量
 */
public class InstallMonthBean extends BaseBean {
    private int totalVolume;
    private List<Items> items;

    public int getTotalVolume() {
        return totalVolume;
    }

    public List<Items> getItems() {
        return items;
    }

    public class Items {
        private String month;
        private int volume;

        public String getMonth() {
            return month;
        }

        public int getVolume() {
            return volume;
        }
    }
}
