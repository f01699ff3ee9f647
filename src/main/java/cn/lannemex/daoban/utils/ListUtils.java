/*
 * Joins shift names into one string for display.
 */
package cn.lannemex.daoban.utils;

import cn.lannemex.daoban.bean.ScheduleBean;

import java.util.List;

public class ListUtils {
    /**
     * The shift names joined by the separator, e.g. 早、中、休.
     */
    public static String listToString(List<ScheduleBean> list, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between names, so an empty list gives an empty string and one
        // shift gives just its name.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i).getScheduleName());
        }
        return builder.toString();
    }
}
