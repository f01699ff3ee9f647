/*
 * Declares the Retrofit endpoints of the app's server, each answering an RxJava Observable of
 * BaseEntity; ApiClient.api() builds the service and MethodsRequest subscribes to it. Paths are
 * relative to the base URL, and no method passes a user id itself: the request header carries it.
 */
package com.common.tang.net;

import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.response.ScheduleTemplateBean;
import cn.lannemex.daoban.bean.response.ThirdPageModel;

import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.UpdateHelper;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.bean.response.UserVo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Endpoints of the app's server; the user is named by the "userId" header (see ApiClient).
 */
public interface ApiService {
    /**
     * The login bean is sent as a JSON body through the Gson converter.
     */
    @POST("user/login")
    Observable<BaseEntity<UserVo>> login(@Body LoginRequestBean bean);

    @GET("user/info")
    Observable<BaseEntity<UserVo>> getUserInfo();

    @POST("user/cancel")
    Observable<BaseEntity<UserVo>> cancelAccount();

    @GET("config/share")
    Observable<BaseEntity<ConfigShareVo>> getShare();

    /**
     * Answers into AppInitialHelper.StartVo, so Gson fills its goods and payConfig fields by their
     * field names.
     */
    @GET("app/start")
    Observable<BaseEntity<AppInitialHelper.StartVo>> getStartData();

    @GET("app/version")
    Observable<BaseEntity<UpdateHelper.VersionVo>> getVersion();

    @POST("pay/wx")
    Observable<BaseEntity<OrderVo>> payForVipWithWX(@Body PayRequestBean bean);

    @POST("pay/ali")
    Observable<BaseEntity<Object>> payForVipWithAli(@Body PayRequestBean bean);

    /**
     * The two schedule lists answer a ThirdPageModel of their item type.
     */
    @GET("schedule/list")
    Observable<BaseEntity<ThirdPageModel<ScheduleBean>>> getScheduleList();

    @GET("schedule/templates")
    Observable<BaseEntity<ThirdPageModel<ScheduleTemplateBean>>> getTemplateList();
}
