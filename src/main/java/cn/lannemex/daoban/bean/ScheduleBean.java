package cn.lannemex.daoban.bean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A shift type (name, start and end time, colour). The monthly counts use unsaved copies whose
 * days is the number of days of that shift in the month.
 */
public class ScheduleBean extends LitePalSupport implements Serializable {
    /** The row id; kept when the bean travels in a Bundle, so saving the copy rewrites its row. */
    private long id;
    private String scheduleName;
    private String startTime;
    private String endTime;
    private int color;
    private int days;

    public ScheduleBean() {
    }

    public ScheduleBean(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public ScheduleBean(String scheduleName, int days, int color) {
        this.scheduleName = scheduleName;
        this.days = days;
        this.color = color;
    }

    /**
     * The saved shift types, the first saved of each name (cycles save the shifts of their
     * templates too, so a name can be stored more than once).
     */
    public static List<ScheduleBean> removeDupliByScheduleName() {
        List<ScheduleBean> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (ScheduleBean bean : LitePal.findAll(ScheduleBean.class)) {
            if (names.add(bean.scheduleName)) {
                list.add(bean);
            }
        }
        return list;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDays() {
        return days;
    }
}
