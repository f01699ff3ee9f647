/*
 * Offers cache clearing as an Observable, so the caller picks the thread; nothing is cleared until
 * it is subscribed, and then once per subscription.
 */
package com.common.tang.utils;

import android.content.Context;

import com.thl.commonframe.utils.CacheDataUtils;

import io.reactivex.Observable;

/**
 * Clears the app's caches when subscribed.
 */
public class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> clearCache(Context context) {
        return Observable.fromCallable(() -> {
            // A failure here reaches onError instead of true.
            CacheDataUtils.clearAllCache(context);
            return true;
        });
    }
}
