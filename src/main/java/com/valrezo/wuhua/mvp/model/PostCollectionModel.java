/*
 * Posts a collection request with the token in MyApplication.AUTH and reports only success or
 * failure. It uses the raw BaseModel and raw BaseObserver, so no result type exists. A success
 * calls onSuccess with an empty string as the data.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class PostCollectionModel extends BaseModel {

    @Override
    public void execute(final Callback callback) {
        // The token is read from the static field at this moment, so it has to be set before
        // execute runs.
        getData(MyApplication.AUTH, callback);
    }

    /**
     * Both auth and mParams.getSecret() go to postCollection; mParams must be non-null here.
     */
    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getInstence().API().postCollection(auth, mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity s) throws Exception {
                        if (s.isSuccess()) {
                            // The empty string is a placeholder data argument, because this
                            // endpoint's result is never read.
                            callback.onSuccess(s.getErrmsg(), "");
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Transport and parse failures become onError with no arguments.
                        callback.onError();
                    }
                });
    }
}
