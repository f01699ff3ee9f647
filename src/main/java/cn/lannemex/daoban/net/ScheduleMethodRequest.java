/*
 * Fetches the server's default shift list and cycle template list, both wrapped as BaseEntity of
 * ThirdPageModel. Each method builds its call from ApiClient.api() and hands it, with the
 * observer, to ApiClient.call, which delivers the result to that observer.
 */
package cn.lannemex.daoban.net;

import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;
import cn.lannemex.daoban.bean.response.ThirdPageModel;

import com.common.tang.net.ApiClient;
import com.tang.project.bean.BaseEntity;
import com.tang.project.net.retrofit.BaseObserver;

/**
 * The server's default shifts and cycle templates.
 */
public class ScheduleMethodRequest {

    public static void getScheduleList(BaseObserver<BaseEntity<ThirdPageModel<ScheduleBean>>> observer) {
        ApiClient.call(ApiClient.api().getScheduleList(), observer);
    }

    public static void getTemplateList(BaseObserver<BaseEntity<ThirdPageModel<ScheduleTemplateBean>>> observer) {
        ApiClient.call(ApiClient.api().getTemplateList(), observer);
    }
}
