/*
 * Fetches a HomePageBean from the lists endpoint and turns each reply into exactly one Callback
 * outcome. execute sends mParams.getSecret() through the RetrofitFactory singleton and applies the
 * base class's setThread transformer. The anonymous BaseObserver then routes a decoded envelope to
 * onSuccess or onFailure, and any other failure to onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ListsModel extends BaseModel<HomePageBean> {

    @Override
    public void execute(final Callback<HomePageBean> callback) {
        // mParams is dereferenced here with no null check, so it must be set before execute is
        // called; its secret is the request's only argument.
        RetrofitFactory.getInstence().API().getLists(mParams.getSecret())
                .compose(this.<BaseEntity<HomePageBean>>setThread())
                .subscribe(new BaseObserver<HomePageBean>() {

                    // The disposable is not stored, so this model gives no way to cancel the
                    // request once it has started.
                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<HomePageBean> s) throws Exception {
                        // A decoded reply is split on isSuccess: on success errmsg is passed as
                        // the message and getResult() as the data, otherwise only errmsg goes to
                        // onFailure.
                        if (s.isSuccess()) {
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The throwable and the isNetWorkError flag are discarded, so callers
                        // cannot tell one kind of failure from another.
                        callback.onError();
                    }
                });
    }

}
