package cn.lannemex.daoban.bean.response;

import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.request.CycleShiftBean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cycle template: its name, its shifts in turn and their names joined by 、 (shortName).
 */
public class ScheduleTemplateBean extends LitePalSupport implements Serializable {
    private String scheduleTemplateName;
    private String shortName;
    private List<ScheduleBean> list = new ArrayList<>();

    public ScheduleTemplateBean() {
    }

    public ScheduleTemplateBean(String scheduleTemplateName) {
        this.scheduleTemplateName = scheduleTemplateName;
    }

    /**
     * The cycle of a shortName such as 早、中、休: each name's saved shift type in turn (a name not
     * saved gets a bare shift of that name).
     */
    public static ScheduleTemplateBean getScheduleBeansByShortName(String shortName) {
        ScheduleTemplateBean template = LitePal.where("shortName = ?", shortName).findFirst(ScheduleTemplateBean.class);
        if (template == null) {
            template = new ScheduleTemplateBean();
            template.shortName = shortName;
        }
        List<ScheduleBean> saved = ScheduleBean.removeDupliByScheduleName();
        template.list = new ArrayList<>();
        for (String name : shortName.split("、")) {
            ScheduleBean shift = new ScheduleBean(name);
            for (ScheduleBean bean : saved) {
                if (name.equals(bean.getScheduleName())) {
                    shift = bean;
                    break;
                }
            }
            template.list.add(shift);
        }
        return template;
    }

    /**
     * Keeps what a cycle is built from: the template (once per shortName) and the shift types of its
     * shifts that are not saved yet, so that getScheduleBeansByShortName finds them again.
     */
    public static void saveAll(ScheduleTemplateBean template, List<ScheduleBean> shifts, CycleShiftBean cycleShiftBean) {
        if (LitePal.where("shortName = ?", template.shortName).count(ScheduleTemplateBean.class) == 0) {
            ScheduleTemplateBean row = new ScheduleTemplateBean(template.scheduleTemplateName);
            row.shortName = template.shortName;
            row.save();
        }
        for (ScheduleBean shift : shifts) {
            if (LitePal.where("scheduleName = ?", shift.getScheduleName()).count(ScheduleBean.class) == 0) {
                ScheduleBean copy = new ScheduleBean(shift.getScheduleName(), 0, shift.getColor());
                copy.setStartTime(shift.getStartTime());
                copy.setEndTime(shift.getEndTime());
                copy.save();
            }
        }
    }

    public String getScheduleTemplateName() {
        return scheduleTemplateName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public List<ScheduleBean> getList() {
        return list;
    }
}
