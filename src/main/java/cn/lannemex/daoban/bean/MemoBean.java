/*
 * Holds one day's memo as a LitePal row that can travel in an Intent or Bundle as Serializable.
 */
package cn.lannemex.daoban.bean;

import com.tang.project.utils.DateUtils;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A memo (待办事项) of one day. createDate is DateUtils.getFormatDate2 of that day.
 */
public class MemoBean extends LitePalSupport implements Serializable {
    /**
     * Filled by LitePal from the row. AddMemoActivity passes it to update, so edits rewrite the
     * same row.
     */
    private long id;
    private String title;
    private String content;
    private int color;
    private String createDate;

    public MemoBean() {
    }

    public MemoBean(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The memos of the calendar day of dateTime, newest first.
     */
    public static List<MemoBean> getMemosByDate(long dateTime) {
        // SQLite's DATE() cuts both sides down to the day, so memos saved at different times of
        // the same day match. Text that DATE() can't read gives NULL and matches nothing. Sorting
        // is by the createDate text.
        return LitePal.where("DATE(createDate) = DATE(?)", DateUtils.getFormatDate2(dateTime))
                .order("createDate desc").find(MemoBean.class);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCreateDate() {
        return createDate;
    }
}
