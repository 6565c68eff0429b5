package com.valrezo.wuhua.base;

import com.valrezo.wuhua.utils.LogUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Adapts an RxJava Observer to the BaseEntity envelope; subclasses get onRequestStart with the
 * Disposable, onSuccees with the whole envelope, and onFailure with a flag that separates network
 * errors from other errors.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart(d);
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        try {
            // An exception thrown while handling a reply is routed to onError, so the subclass
            // sees it through onFailure, flagged as a network error only if it is an IOException.
            onSuccees(t);
        } catch (Exception e) {
            LogUtils.e("onSuccees==>" + e.toString());
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onError==>" + e.toString());
        try {
            // ConnectException、SocketTimeoutException、UnknownHostException 等均为 IOException
            onFailure(e, e instanceof IOException);
        } catch (Exception e1) {
            // Exceptions from onFailure are only logged here, so they never propagate back into
            // the Rx chain.
            LogUtils.e("onFailure==>" + e1.toString());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccees(BaseEntity<T> t) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;

    protected abstract void onRequestStart(Disposable d);
}
