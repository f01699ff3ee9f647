package com.tang.project.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Dates travel as text yyyy-MM-dd; memo times as yyyy-MM-dd HH:mm:ss.
 */
public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Date parse(String day) throws ParseException {
        return new SimpleDateFormat(DAY, Locale.US).parse(day);
    }

    /** This month as 2024年3月. */
    public static String getCurStrWithChina() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    public static String getSplitDateStr(Calendar calendar) {
        return new SimpleDateFormat(DAY, Locale.US).format(calendar.getTime());
    }

    /** month0 counts from 0. The day is written as given (31 stands for a month's end in SQL). */
    public static String getSplitDateStr(int year, int month0, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month0 + 1, day);
    }

    public static Calendar dateToCalendar(String day) {
        Calendar c = Calendar.getInstance();
        c.setTime(getDate(day));
        return c;
    }

    /** Above 0 when a is after b, 0 on the same day, below 0 when a is before b. */
    public static int compareDates(String a, String b) {
        return getDate(a).compareTo(getDate(b));
    }

    /** Whole days from from to to (negative when to is earlier). */
    public static int getDays(String from, String to) throws ParseException {
        // rounding keeps a day that a daylight-saving change made 23 or 25 hours long
        return (int) Math.round((parse(to).getTime() - parse(from).getTime()) / 86400000.0);
    }

    /** True when day lies from from to to, both ends included. */
    public static boolean belongCalendar(String day, String from, String to) throws ParseException {
        Date d = parse(day);
        return !d.before(parse(from)) && !d.after(parse(to));
    }

    /** The day days after from, as yyyy-MM-dd. */
    public static String getFutureDate(String from, int days) {
        Calendar c = dateToCalendar(from);
        c.add(Calendar.DAY_OF_MONTH, days);
        return getSplitDateStr(c);
    }

    /** True when the ranges start1..end1 and start2..end2 share at least one day. */
    public static boolean IsInterSection(Date start1, Date end1, Date start2, Date end2) {
        return !start1.after(end2) && !start2.after(end1);
    }

    public static String getTodayStr() {
        return getSplitDateStr(Calendar.getInstance());
    }

    /** Reads the yyyy-MM-dd start of the text (a following time is ignored); null if unreadable. */
    public static Date getDate(String day) {
        try {
            return parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getWhatDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getFormatDate2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
