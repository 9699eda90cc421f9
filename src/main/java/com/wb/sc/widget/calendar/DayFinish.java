package com.wb.sc.widget.calendar;

/**
 * What the calendar shows under one day of the month: a count (all) and how many of them are done.
 */
public class DayFinish {
    /**
     * Day of month, starting at 1; CustomCalendar keys its map by it.
     */
    public int day;
    /**
     * Only all is drawn. finish is just handed back through onDayClick.
     */
    public int all;
    public int finish;

    public DayFinish(int day, int all, int finish) {
        this.day = day;
        this.all = all;
        this.finish = finish;
    }

    public void setAll(int all) {
        this.all = all;
    }
}
