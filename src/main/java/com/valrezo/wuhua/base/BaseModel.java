/*
 * Base for request objects. params stores the BaseReq that a subclass reads in execute, and
 * execute reports back through a Callback of T. setThread gives subclasses a transformer that
 * subscribes upstream on the io scheduler and delivers results on the Android main thread.
 */
package com.valrezo.wuhua.base;

import com.valrezo.wuhua.mvp.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel<T> {
    protected BaseReq mParams;

    public BaseModel params(BaseReq req) {
        mParams = req;
        return this;
    }

    public BaseModel params(BaseReq req, boolean flag) {
        return params(req);
    }

    public abstract void execute(Callback<T> callback);

    protected <E> ObservableTransformer<E, E> setThread() {
        return new ObservableTransformer<E, E>() {
            @Override
            public ObservableSource<E> apply(Observable<E> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
