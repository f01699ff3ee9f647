/*
 * Pins DateUtils' string and Date helpers to exact values around month, year, leap-day and
 * daylight-saving boundaries. Each test sets the default zone to Europe/Berlin and restores it
 * afterwards, so d and any default-zone parsing or formatting use the same zone.
 */
package com.tang.project.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Day counts and date checks that building a shift cycle rests on. */
public class DateUtilsTest {
    /**
     * The default zone from before the test, put back in restore so other tests keep their own
     * zone.
     */
    private TimeZone saved;

    @Before
    public void zone() {
        // a zone with daylight saving: a 23-hour day must still count as one day
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /**
     * Parses in the default zone, so the result is local midnight in Berlin.
     */
    private static Date d(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(day);
    }

    @Test
    public void getDaysCountsWholeDaysAcrossMonthYearAndClockChange() throws Exception {
        // 3 days across the year end; 02-28 to 03-01 is 2 because 2024 has a Feb 29; 2024-03-31 is
        // Berlin's 23-hour day, yet 03-30 to 04-01 still counts 2; a full leap year gives 366, and
        // an end before the start gives -1.
        assertEquals(3, DateUtils.getDays("2023-12-30", "2024-01-02"));
        assertEquals(2, DateUtils.getDays("2024-02-28", "2024-03-01"));
        assertEquals(2, DateUtils.getDays("2024-03-30", "2024-04-01"));
        assertEquals(366, DateUtils.getDays("2024-01-01", "2025-01-01"));
        assertEquals(-1, DateUtils.getDays("2024-01-01", "2023-12-31"));
    }

    @Test
    public void belongCalendarIncludesBothEndsOnly() throws Exception {
        // Arguments are the day, then the range start and end; the first and last days count as
        // inside, the days just outside do not.
        assertTrue(DateUtils.belongCalendar("2024-01-01", "2024-01-01", "2024-01-31"));
        assertTrue(DateUtils.belongCalendar("2024-01-31", "2024-01-01", "2024-01-31"));
        assertFalse(DateUtils.belongCalendar("2023-12-31", "2024-01-01", "2024-01-31"));
        assertFalse(DateUtils.belongCalendar("2024-02-01", "2024-01-01", "2024-01-31"));
    }

    @Test
    public void compareDatesOrdersByDay() {
        assertTrue(DateUtils.compareDates("2024-01-10", "2024-01-09") > 0);
        assertEquals(0, DateUtils.compareDates("2024-01-10", "2024-01-10"));
        assertTrue(DateUtils.compareDates("2023-12-31", "2024-01-01") < 0);
    }

    @Test
    public void getFutureDateCrossesMonthAndYearEnds() {
        // Days are added across boundaries: 2024-01-30 plus 2 rolls into February, 02-28 plus 1
        // gives the leap day, and 0 returns the same day.
        assertEquals("2024-02-01", DateUtils.getFutureDate("2024-01-30", 2));
        assertEquals("2024-02-29", DateUtils.getFutureDate("2024-02-28", 1));
        assertEquals("2024-01-01", DateUtils.getFutureDate("2023-12-31", 1));
        assertEquals("2023-12-31", DateUtils.getFutureDate("2023-12-31", 0));
    }

    @Test
    public void rangesSharingOneDayIntersect() throws Exception {
        // Ranges that touch on 2024-01-10 intersect, and so does a range inside the other; ranges
        // one day apart, on either side, do not.
        assertTrue(DateUtils.IsInterSection(d("2024-01-01"), d("2024-01-10"), d("2024-01-10"), d("2024-01-20")));
        assertTrue(DateUtils.IsInterSection(d("2024-01-05"), d("2024-01-06"), d("2024-01-01"), d("2024-01-20")));
        assertFalse(DateUtils.IsInterSection(d("2024-01-01"), d("2024-01-09"), d("2024-01-10"), d("2024-01-20")));
        assertFalse(DateUtils.IsInterSection(d("2024-01-21"), d("2024-01-30"), d("2024-01-10"), d("2024-01-20")));
    }

    @Test
    public void memoTimeAndMonthBoundsAreTextSqliteReads() throws Exception {
        // Noon on 2024-03-05 local time. getFormatDate2 writes it as yyyy-MM-dd HH:mm:ss, and
        // getDate reads that back as the day's midnight.
        long noon = d("2024-03-05").getTime() + 12 * 3600000L;
        String memoTime = DateUtils.getFormatDate2(noon);
        assertEquals("2024-03-05 12:00:00", memoTime);
        assertEquals(d("2024-03-05"), DateUtils.getDate(memoTime));
        // The month argument counts from 0, as in Calendar, so 2 gives March.
        assertEquals("2024-03-01", DateUtils.getSplitDateStr(2024, 2, 1));
    }
}
