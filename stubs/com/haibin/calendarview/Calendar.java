// Stands in for com.haibin.calendarview.Calendar (haibin CalendarView library, not served): one day
// of the calendar with its scheme mark; the lunar date is handed on to android.icu's ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class Calendar implements Serializable {
    private static final String NUM = "一二三四五六七八九十";
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private int year, month, day, schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();
    private Calendar lunarCalendar;
    private boolean leapMonth;

    public static class Scheme implements Serializable {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        schemes.add(new Scheme(schemeColor, scheme));
    }

    /** Midnight at the start of this day in the default time zone. */
    public long getTimeInMillis() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    /** The lunar year, month (1 to 12) and day of this day. */
    public Calendar getLunarCalendar() {
        if (lunarCalendar == null) {
            ChineseCalendar chinese = new ChineseCalendar();
            chinese.setTimeInMillis(getTimeInMillis());
            lunarCalendar = new Calendar();
            lunarCalendar.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
            lunarCalendar.month = chinese.get(ChineseCalendar.MONTH) + 1;
            lunarCalendar.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            lunarCalendar.leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        }
        return lunarCalendar;
    }

    /** The lunar day's name, 初一 to 三十. */
    public String getLunar() {
        int d = getLunarCalendar().day;
        return d <= 10 ? "初" + NUM.charAt(d - 1) : d < 20 ? "十" + NUM.charAt(d - 11)
                : d == 20 ? "二十" : d < 30 ? "廿" + NUM.charAt(d - 21) : "三十";
    }

    /** What the grid shows under the day: the lunar month's name on its first day, else the day's. */
    String lunarText() {
        Calendar lunar = getLunarCalendar();
        return lunar.day == 1 ? (lunar.leapMonth ? "闰" : "") + MONTHS[lunar.month - 1] : getLunar();
    }

    /** yyyyMMdd: the key of the scheme map, one per day. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
