/*
 * Gives one static method per server call: each gets the current service from ApiClient.api(),
 * which rebuilds it when the base URL changes, and hands the Observable to ApiClient.call, so the
 * request runs on the io threads and the observer answers on the main thread. Nothing here checks
 * the answer; observers test isSuccess and null data themselves, as AppInitialHelper does.
 */
package com.common.tang.net;

import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.UpdateHelper;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.net.retrofit.BaseObserver;

/**
 * Requests to the app's server; answers arrive on the main thread.
 */
public class MethodsRequest {

    public static void login(LoginRequestBean bean, BaseObserver<BaseEntity<UserVo>> observer) {
        // The request starts at once, since ApiClient.call subscribes immediately; the method
        // returns before any answer.
        ApiClient.call(ApiClient.api().login(bean), observer);
    }

    /** The current user's record (vip included) as the server holds it. */
    public static void getUserInfo(BaseObserver<BaseEntity<UserVo>> observer) {
        ApiClient.call(ApiClient.api().getUserInfo(), observer);
    }

    public static void cancelAccount(BaseObserver<BaseEntity<UserVo>> observer) {
        // No id is passed; the server takes the account from the userId header.
        ApiClient.call(ApiClient.api().cancelAccount(), observer);
    }

    public static void getShare(BaseObserver<BaseEntity<ConfigShareVo>> observer) {
        ApiClient.call(ApiClient.api().getShare(), observer);
    }

    /** Goods list and pay settings. */
    public static void getStartData(BaseObserver<BaseEntity<AppInitialHelper.StartVo>> observer) {
        ApiClient.call(ApiClient.api().getStartData(), observer);
    }

    public static void getVersion(BaseObserver<BaseEntity<UpdateHelper.VersionVo>> observer) {
        ApiClient.call(ApiClient.api().getVersion(), observer);
    }

    public static void payForVipWithWX(PayRequestBean bean, BaseObserver<BaseEntity<OrderVo>> observer) {
        ApiClient.call(ApiClient.api().payForVipWithWX(bean), observer);
    }

    /** The answer's data is the Alipay order string. */
    public static void payForVipWithAli(PayRequestBean bean, BaseObserver<BaseEntity<Object>> observer) {
        ApiClient.call(ApiClient.api().payForVipWithAli(bean), observer);
    }
}
