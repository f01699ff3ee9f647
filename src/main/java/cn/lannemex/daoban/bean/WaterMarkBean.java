/*
 * Holds a fixed, in-memory table of watermark styles grouped by category, with no database behind
 * it. getList filters the table by category for a dialog page, and getByName finds a style by its
 * display name.
 */
package cn.lannemex.daoban.bean;

import cn.lannemex.daoban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A watermark style: its image and name. The styles of each WaterMarkTypeDialog category.
 */
public class WaterMarkBean {
    /**
     * The private constructor means these six entries are the only instances. Their names all
     * differ, so getByName maps each name to one entry.
     */
    private static final WaterMarkBean[] ALL = {
            new WaterMarkBean("工程水印", R.mipmap.wm_project_record, "工程记录"),
            new WaterMarkBean("工程水印", R.mipmap.wm_project_log, "施工日志"),
            new WaterMarkBean("工程水印", R.mipmap.wm_project_safety, "安全巡检"),
            new WaterMarkBean("考勤打卡", R.mipmap.wm_daka_on, "上班打卡"),
            new WaterMarkBean("考勤打卡", R.mipmap.wm_daka_off, "下班打卡"),
            new WaterMarkBean("考勤打卡", R.mipmap.wm_daka_out, "外勤打卡")};
    private final String category;
    private final int drawableId;
    private final String name;

    private WaterMarkBean(String category, int drawableId, String name) {
        this.category = category;
        this.drawableId = drawableId;
        this.name = name;
    }

    public static List<WaterMarkBean> getList(String category) {
        List<WaterMarkBean> list = new ArrayList<>();
        // Matches exactly and keeps table order: 考勤打卡 gives 上班打卡, 下班打卡 and 外勤打卡, and an unknown
        // category gives an empty list.
        for (WaterMarkBean bean : ALL) if (bean.category.equals(category)) list.add(bean);
        return list;
    }

    public static WaterMarkBean getByName(String name) {
        for (WaterMarkBean bean : ALL) if (bean.name.equals(name)) return bean;
        // No entry has that name, so callers must handle null.
        return null;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }
}
