package cn.lannemex.daoban.bean;

import cn.lannemex.daoban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A watermark style: its image and name. The styles of each WaterMarkTypeDialog category.
 */
public class WaterMarkBean {
    private final int drawableId;
    private final String name;

    private WaterMarkBean(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public static List<WaterMarkBean> getList(String category) {
        switch (category) {
            case "工程水印":
                return Arrays.asList(new WaterMarkBean(R.mipmap.wm_project_record, "工程记录"),
                        new WaterMarkBean(R.mipmap.wm_project_log, "施工日志"),
                        new WaterMarkBean(R.mipmap.wm_project_safety, "安全巡检"));
            case "考勤打卡":
                return Arrays.asList(new WaterMarkBean(R.mipmap.wm_daka_on, "上班打卡"),
                        new WaterMarkBean(R.mipmap.wm_daka_off, "下班打卡"),
                        new WaterMarkBean(R.mipmap.wm_daka_out, "外勤打卡"));
            default:
                return new ArrayList<>();
        }
    }

    public static WaterMarkBean getByName(String name) {
        for (String category : new String[]{"工程水印", "考勤打卡"}) {
            for (WaterMarkBean bean : getList(category)) {
                if (bean.name.equals(name)) return bean;
            }
        }
        return null;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }
}
