package com.common.tang.net;

import android.text.TextUtils;

import cn.lannemex.daoban.BuildConfig;

import com.common.tang.MyApplication;
import com.tang.project.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the app's server. The base URL is the system property
 * "generalhost" if set, else BuildConfig.GENERALHOST; every request carries the current user's id
 * in the "userId" header.
 */
public class ApiClient {
    private static String baseUrl;
    private static ApiService service;

    public static synchronized ApiService api() {
        String url = System.getProperty("generalhost", BuildConfig.GENERALHOST);
        if (!url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                String userId = MyUtils.getUserId(MyApplication.mContext);
                Request.Builder request = chain.request().newBuilder();
                if (!TextUtils.isEmpty(userId)) {
                    request.header("userId", userId);
                }
                return chain.proceed(request.build());
            }).build();
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }

    /** Runs the request on the io threads and answers on the main thread. */
    public static <T> void call(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
