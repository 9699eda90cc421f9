/*
 * Turns a "yyyy-MM-dd HH:mm" timestamp into a relative Chinese label measured against the current
 * time. value adds seconds, parses both times and uses daysBetween to choose: "N天前" for older
 * dates, "昨天" for one day, and for the same day a label from getTimeGap built from the HH:mm:ss
 * tails of both strings.
 */
package com.wb.sc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeCalc {
    /**
     * @param date 需要格式化的时间
     */
    public static String value(String date) {
        Date modify = null;
        Date now = null;
        String ret = "";
        // The input is expected to carry no seconds; ":00" is added so it fits the pattern below.
        date = date + ":00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        // The current time is formatted and then parsed again, which drops milliseconds, so both
        // values are compared at whole-second precision.
        String nowstr = format.format(new Date(System.currentTimeMillis()));

        try {

            modify = format.parse(date);
            now = format.parse(nowstr);
            // This is the default label; only a day count of 0 or 1 replaces it below.
            ret = String.valueOf(daysBetween(modify, now))+"天前";

            if (daysBetween(modify, now) == 0) {
                // The last 8 characters of each string are its HH:mm:ss part.
                ret = getTimeGap(date.substring(date.length() - 8), nowstr.substring(nowstr.length() - 8));
            } else if (daysBetween(modify, now) == 1) {
                ret = "昨天";
            }

        } catch (ParseException e) {
            // On a parse failure ret may still be "", so callers can receive an empty string.
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取后者比前者大多久(1小时5分)
     */
    public static String getTimeGap(String starttime, String endtime) {
        // Compares only hours and minutes. Start 10:50, end 12:20: hh=2, mm=-30, so minute =
        // 60-50+20 = 30 and hour = 1, which returns "1小时前". Start 10:50, end 11:20: hh=1, so hour
        // stays empty and the result is "30分钟前".
        String hour = "";
        String minute = "";
        //结束时间
        String[] time2 = endtime.split(":");
        int endh = Integer.parseInt(time2[0]);
        int endm = Integer.parseInt(time2[1]);
        // The seconds are parsed only so that bad input throws NumberFormatException; the value
        // itself is discarded.
        Integer.parseInt(time2[2]);
        //开始时间
        String[] time1 = starttime.split(":");
        int starth = Integer.parseInt(time1[0]);
        int startm = Integer.parseInt(time1[1]);
        Integer.parseInt(time1[2]);

        int hh = endh - starth;   //小时
        int mm = endm - startm;    //分钟

        if (hh > 0) {
            if (mm > 0) {
                hour = hh + "小时";
                minute = mm + "分钟";
            } else if (mm < 0) {
                minute = 60 - startm + endm + "分钟";
                if (1 < hh) {
                    hour = (hh - 1) + "小时";
                }
            } else if (mm == 0) {
                hour = hh + "小时";
            }
        } else if (mm > 0) {
            minute = mm + "分钟";
        }

        // Both parts are empty when hh and mm are each zero or less, for example within the same
        // minute, and that gives "刚刚".
        if ((hour + minute).equals("")) {
            return "刚刚";
        }

        // Whenever there is an hour part, the minutes are dropped: "2小时" plus "5分钟" returns
        // "2小时前".
        if (hour.contains("小时")) {
            if (Integer.valueOf(hour.substring(0, hour.indexOf("小时"))) >= 1) {
                return hour.substring(0, hour.indexOf("小时")) + "小时前";
            }
        }

        return hour + minute + "前";
    }

    /**
     * 计算日期天数
     */
    public static int daysBetween(Date pDate1, Date pDate2) throws ParseException {
        // Formatting and parsing again truncates both dates to midnight, so only calendar days
        // count: 23:59 and 00:01 the next day give 1.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = myFormatter.parse(myFormatter.format(pDate1));
        Date date2 = myFormatter.parse(myFormatter.format(pDate2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // The millisecond difference is divided by 86,400,000, using long integer division.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        // Goes through a String to get an int, so a count outside int range throws
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算日期天数
     */
    public static int daysBetween(String pDate1, String pDate2) throws ParseException {
        // Same calculation, but it takes date strings and parses them with the day-only pattern.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        cal.setTime(myFormatter.parse(pDate1));
        long time1 = cal.getTimeInMillis();
        cal.setTime(myFormatter.parse(pDate2));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }
}
