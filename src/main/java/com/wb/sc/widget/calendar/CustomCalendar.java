/*
 * Holds one Calendar pinned to the first day of the shown month and a map from day of month to
 * DayFinish. Both setRenwu forms and monthChange change these, then request a new layout and a
 * redraw. Every row is rowHeight tall: row 0 holds the title and arrows, row 1 the week names,
 * then one row per week of days. onMeasure counts those rows, so the view's height follows the
 * month. onDraw and onTouchEvent use the same grid of seven equal columns, so a touch maps back to
 * the cell drawn under it.
 */
package com.wb.sc.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar drawn on one view: a title row "yyyy年M月" between two arrows, the week row, and
 * the days, each with the count (DayFinish.all) set for it. Taps on the title, arrows, week names
 * and days go to the onClickListener.
 */
public class CustomCalendar extends View {

    public interface onClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        void onTitleClick(String monthStr, Date month);

        void onWeekClick(int weekIndex, String weekStr);

        void onDayClick(int day, String dayStr, DayFinish finish);
    }

    /**
     * Column 0 is Sunday, matching firstColumn, which takes DAY_OF_WEEK (Sunday is 1) minus 1.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar month = Calendar.getInstance();
    private final Map<Integer, DayFinish> days = new HashMap<>();
    private onClickListener listener;
    private final float density;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Pinning to day 1 makes DAY_OF_WEEK the weekday on which the month starts, which
        // firstColumn relies on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /** Shows the month "yyyy-M" with the counts of its days. */
    public void setRenwu(String monthStr, List<DayFinish> list) {
        try {
            // If parsing fails, the month stays as it was and the counts are still replaced.
            month.setTime(new SimpleDateFormat("yyyy-M", Locale.CHINA).parse(monthStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setRenwu(list);
    }

    /** Replaces the counts of the days shown. */
    public void setRenwu(List<DayFinish> list) {
        days.clear();
        if (list != null) {
            for (DayFinish d : list) {
                // A later entry for the same day replaces an earlier one. Keys outside the shown
                // month are never drawn.
                days.put(d.day, d);
            }
        }
        requestLayout();
        invalidate();
    }

    /** Moves the month shown by that many months. */
    public void monthChange(int change) {
        month.add(Calendar.MONTH, change);
        // The new month may need a different number of week rows, so the height is measured again,
        // not just redrawn.
        requestLayout();
        invalidate();
    }

    private int rowHeight() {
        return (int) (44 * density);
    }

    private int firstColumn() {
        return month.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int dayRows() {
        // This is a ceiling division. A 31-day month starting on Saturday (column 6) gives
        // (6+31+6)/7 = 6 rows, and a 28-day month starting on Sunday gives (0+28+6)/7 = 4.
        return (firstColumn() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as given. The height is two header rows plus the day rows: 6 day rows
        // at density 2 give 88*8 = 704 pixels.
        setMeasuredDimension(width, rowHeight() * (2 + dayRows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        int row = rowHeight();
        paint.setTextSize(16 * density);
        paint.setColor(Color.parseColor("#333333"));
        // Baselines at 0.65 of a row roughly centre the text vertically in it.
        canvas.drawText("<", cell / 2, row * 0.65f, paint);
        canvas.drawText(">", getWidth() - cell / 2, row * 0.65f, paint);
        canvas.drawText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()), getWidth() / 2f,
                row * 0.65f, paint);
        paint.setTextSize(14 * density);
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cell * (i + 0.5f), row * 1.65f, paint);
        }
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= max; day++) {
            // index counts cells from the start of the day grid. With firstColumn 3, day 10 has
            // index 12, so it sits in column 5 and row 2+1 = 3.
            int index = firstColumn() + day - 1;
            float x = cell * (index % 7 + 0.5f);
            float top = row * (2 + index / 7);
            paint.setTextSize(14 * density);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), x, top + row * 0.45f, paint);
            DayFinish finish = days.get(day);
            // A count is drawn under the day number only when it is positive.
            if (finish != null && finish.all > 0) {
                paint.setTextSize(11 * density);
                paint.setColor(Color.parseColor("#6EC2C7"));
                canvas.drawText(String.valueOf(finish.all), x, top + row * 0.85f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on ACTION_DOWN makes the view receive the matching ACTION_UP, where
            // the tap is handled.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return super.onTouchEvent(event);
        }
        float cell = getWidth() / 7f;
        // The cap keeps a touch at the very right edge, where x equals the width, in column 6.
        int column = Math.min(6, (int) (event.getX() / cell));
        int row = (int) (event.getY() / rowHeight());
        if (row == 0) {
            if (column == 0) {
                listener.onLeftRowClick();
            } else if (column == 6) {
                listener.onRightRowClick();
            } else {
                listener.onTitleClick(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()),
                        month.getTime());
            }
        } else if (row == 1) {
            listener.onWeekClick(column, WEEKS[column]);
        } else {
            // Inverts the cell index from onDraw. With firstColumn 3, row 3 and column 5 give
            // 1*7+5-3+1 = 10. The range check ignores the empty cells before day 1 and after the
            // last day.
            int day = (row - 2) * 7 + column - firstColumn() + 1;
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // Works on a clone so the shown month stays pinned to day 1.
                Calendar c = (Calendar) month.clone();
                c.set(Calendar.DAY_OF_MONTH, day);
                listener.onDayClick(day, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()),
                        days.get(day));
            }
        }
        return true;
    }
}
