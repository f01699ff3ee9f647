package com.common.tang.net;

import com.tang.project.bean.BaseEntity;
import com.tang.project.net.retrofit.BaseObserver;

import io.reactivex.Observable;

/**
 * The older form of the account requests, answering a raw BaseEntity.
 */
public class MethodsRequest_old {

    public static void cancelAccount(BaseObserver<BaseEntity> observer) {
        ApiClient.call(ApiClient.api().cancelAccount().map(e -> (BaseEntity) e), observer);
    }
}
