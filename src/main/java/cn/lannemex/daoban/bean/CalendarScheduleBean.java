/*
 * Stores one shift per calendar day as LitePal rows keyed by the day text, and answers the
 * calendar's month queries on them. Month reads and counts select rows by comparing createTime as
 * text between the month's first and 31st day, which works because yyyy-MM-dd text sorts in date
 * order. The single-day writes build their key through day(), so they always use the same
 * device-time-zone day string. They post DataOperatMessage(27) afterwards so listeners can redraw.
 */
package cn.lannemex.daoban.bean;

import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One calendar day's shift: createTime is the day as yyyy-MM-dd.
 */
public class CalendarScheduleBean extends LitePalSupport {
    private String scheduleName;
    private int color;
    private String createTime;

    public CalendarScheduleBean() {
    }

    public CalendarScheduleBean(String scheduleName, int color, String createTime) {
        this.scheduleName = scheduleName;
        this.color = color;
        this.createTime = createTime;
    }

    /**
     * The days of one month (month 1 to 12) in date order.
     */
    public static List<CalendarScheduleBean> getScheduleBean(int year, int month) {
        // Both bounds are text, and so is the comparison. A 31 as the last day still closes a
        // shorter month, because no stored day of that month sorts after it.
        return LitePal.where("createTime >= ? and createTime <= ?", DateUtils.getSplitDateStr(year, month - 1, 1), DateUtils.getSplitDateStr(year, month - 1, 31))
                .order("createTime").find(CalendarScheduleBean.class);
    }

    /**
     * The first entry of each shift name, in the list's order.
     */
    public static List<CalendarScheduleBean> removeDupliByScheduleName(List<CalendarScheduleBean> beans) {
        List<CalendarScheduleBean> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (CalendarScheduleBean bean : beans) {
            // HashSet.add returns false for a name already seen, so [早, 中, 早] yields the first 早
            // and then 中.
            if (names.add(bean.scheduleName)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * How many days of the month carry the shift.
     */
    public static int getCalendarDays(int year, int month, String scheduleName) {
        return LitePal.where("createTime >= ? and createTime <= ? and scheduleName = ?",
                DateUtils.getSplitDateStr(year, month - 1, 1), DateUtils.getSplitDateStr(year, month - 1, 31), scheduleName).count(CalendarScheduleBean.class);
    }

    public static CalendarScheduleBean getScheduleBeanByDate(long millis) {
        // findFirst returns null when the day has no shift.
        return LitePal.where("createTime = ?", day(millis)).findFirst(CalendarScheduleBean.class);
    }

    /**
     * Deletes the days from one date to another (both included) in the background.
     */
    public static void deleteByDate(String from, String to, UpdateOrDeleteCallback callback) {
        // Unlike the single-day delete, this posts no message. The callback gets the deleted row
        // count when the background delete ends.
        LitePal.deleteAllAsync(CalendarScheduleBean.class, "createTime >= ? and createTime <= ?", from, to).listen(callback);
    }

    /**
     * Clears the day's shift.
     */
    public static void deleteByDate(long millis) {
        LitePal.deleteAll(CalendarScheduleBean.class, "createTime = ?", day(millis));
        EventBus.getDefault().post(new DataOperatMessage(27));
    }

    /**
     * Sets the day's shift, replacing the one it had.
     */
    public static void updateNameByDate(String scheduleName, int color, long millis) {
        String day = day(millis);
        // Deleting before saving keeps the day to a single row, so getScheduleBeanByDate finds the
        // new shift.
        LitePal.deleteAll(CalendarScheduleBean.class, "createTime = ?", day);
        new CalendarScheduleBean(scheduleName, color, day).save();
        EventBus.getDefault().post(new DataOperatMessage(27));
    }

    private static String day(long millis) {
        // Formats in the device's default time zone. Locale.US keeps the digits ASCII, so the text
        // matches the stored rows.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis);
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public int getColor() {
        return color;
    }

    public String getCreateTime() {
        return createTime;
    }
}
