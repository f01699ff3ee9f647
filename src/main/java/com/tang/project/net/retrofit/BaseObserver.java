package com.tang.project.net.retrofit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.tang.project.utils.MyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the server's answers: subclasses handle onNext. A failed request is logged and, when
 * a context was given, told in a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Context mContext;

    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("BaseObserver", "request failed: " + e);
        if (mContext != null) {
            MyUtils.showToast(mContext, "网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
