/*
 * Stores a built shift cycle as a LitePal row that can be passed between screens as Serializable.
 */
package cn.lannemex.daoban.bean.request;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A built cycle: its date range (yyyy-MM-dd), its length in shifts and the shift names joined by 、.
 */
public class CycleShiftBean extends LitePalSupport implements Serializable {
    /**
     * Filled by LitePal from the row's id when the row is read.
     */
    private long id;
    private String startTime;
    private String endTime;
    /**
     * The number of shifts in one turn of the cycle, e.g. 3 for 早、中、休.
     */
    private int days;
    private String shortName;

    public static List<CycleShiftBean> getCycleShiftBeans() {
        // Returns every stored cycle. There is no order clause, so rows come in whatever order the
        // database returns them.
        return LitePal.findAll(CycleShiftBean.class);
    }

    public long getId() {
        return id;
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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
