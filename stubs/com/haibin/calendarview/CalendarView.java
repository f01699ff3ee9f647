// Stands in for com.haibin.calendarview.CalendarView (haibin CalendarView library, not served): a
// month grid (Sunday first) drawing each day with its lunar day, its scheme mark and the selection;
// a tap selects a day, paging selects a day of the new month, showYearSelectLayout shows a year list.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which keeps no date range; the library calls it for a day
         * outside its minimum and maximum range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String WEEK = "日一二三四五六";
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private Map<String, Calendar> schemes = new HashMap<>();
    /** The selected day; the grid shows its month. */
    private Calendar selected = day(getCurYear(), getCurMonth(), today.get(java.util.Calendar.DAY_OF_MONTH));
    /** First year of the year list while it shows, else -1. */
    private int firstYear = -1;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Marks keyed by Calendar.toString() of their day. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        invalidate();
    }

    public void scrollToNext() {
        showMonth(selected.getYear(), selected.getMonth() + 1);
    }

    public void scrollToPre() {
        showMonth(selected.getYear(), selected.getMonth() - 1);
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Selects that day; a day past the month's end runs on into the next month. */
    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    /** Shows twelve years from year - 4; a tap on one tells the year listener and shows that year's month. */
    public void showYearSelectLayout(int year) {
        // The library's year layout shows the months of the given year to pick from; this stub
        // lists twelve years instead, and a tap picks only the year.
        firstYear = year - 4;
        invalidate();
    }

    /** Selects today when the month holds it, else the month's first day. */
    private void showMonth(int year, int month) {
        Calendar first = day(year, month, 1);
        boolean current = first.getYear() == getCurYear() && first.getMonth() == getCurMonth();
        select(current ? day(year, month, today.get(java.util.Calendar.DAY_OF_MONTH)) : first, false);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        firstYear = -1;
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    private static Calendar day(int year, int month, int day) {
        java.util.Calendar c = new GregorianCalendar(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private java.util.Calendar firstOfMonth() {
        return new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (342 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstYear >= 0) {
            float w = getWidth() / 3f, h = getHeight() / 4f;
            paint.setTextSize(16 * dp);
            for (int i = 0; i < 12; i++) {
                paint.setColor(firstYear + i == selected.getYear() ? Color.RED : Color.BLACK);
                canvas.drawText(String.valueOf(firstYear + i), w * (i % 3) + w / 2, h * (i / 3) + h / 2, paint);
            }
            return;
        }
        float w = getWidth() / 7f, head = 30 * dp, row = (getHeight() - head) / 6;
        paint.setColor(Color.GRAY);
        paint.setTextSize(13 * dp);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK.substring(i, i + 1), w * i + w / 2, head * 0.65f, paint);
        java.util.Calendar first = firstOfMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // Only the month's own days are drawn and tappable; the library by default also fills the
        // leading and trailing cells with the neighbouring months' days.
        for (int d = 1; d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            int i = offset + d - 1;
            float x = w * (i % 7) + w / 2, top = head + row * (i / 7);
            Calendar c = day(selected.getYear(), selected.getMonth(), d);
            if (d == selected.getDay()) {
                paint.setColor(0x402196F3);
                canvas.drawRoundRect(x - w / 2 + dp, top + dp, x + w / 2 - dp, top + row - dp, 6 * dp, 6 * dp, paint);
            }
            boolean isToday = c.getYear() == getCurYear() && c.getMonth() == getCurMonth() && d == today.get(java.util.Calendar.DAY_OF_MONTH);
            paint.setColor(isToday ? Color.RED : Color.BLACK);
            paint.setTextSize(15 * dp);
            canvas.drawText(String.valueOf(d), x, top + row * 0.33f, paint);
            paint.setColor(Color.GRAY);
            paint.setTextSize(10 * dp);
            canvas.drawText(c.lunarText(), x, top + row * 0.58f, paint);
            Calendar mark = schemes.get(c.toString());
            if (mark != null && mark.getScheme() != null) {
                paint.setColor(mark.getSchemeColor());
                canvas.drawRoundRect(x - w * 0.42f, top + row * 0.66f, x + w * 0.42f, top + row * 0.94f, 3 * dp, 3 * dp, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(mark.getScheme(), x, top + row * 0.86f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) return true;
        if (firstYear >= 0) {
            int year = firstYear + (int) (event.getY() * 4 / getHeight()) * 3 + (int) (event.getX() * 3 / getWidth());
            if (yearListener != null) yearListener.onYearChange(year);
            showMonth(year, selected.getMonth());
            return true;
        }
        float head = 30 * dp;
        if (event.getY() < head) return true;
        java.util.Calendar first = firstOfMonth();
        int i = (int) ((event.getY() - head) * 6 / (getHeight() - head)) * 7 + (int) (event.getX() * 7 / getWidth());
        int d = i - first.get(java.util.Calendar.DAY_OF_WEEK) + 2;
        if (d >= 1 && d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            select(day(selected.getYear(), selected.getMonth(), d), true);
        }
        return true;
    }
}
