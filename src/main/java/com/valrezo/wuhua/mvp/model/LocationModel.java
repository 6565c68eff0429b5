/*
 * Loads a TypeSelectRegionBean from the API method named getLacition and maps the reply onto
 * Callback. The request carries only mParams.getSecret() and passes through the base class's
 * setThread transformer. The inner BaseObserver sends each response to one of onSuccess, onFailure
 * or onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class LocationModel extends BaseModel<TypeSelectRegionBean> {

    @Override
    public void execute(final Callback<TypeSelectRegionBean> callback) {
        // The API method name is spelled getLacition and must be called exactly that way; mParams
        // must be non-null at this point.
        RetrofitFactory.getInstence().API().getLacition(mParams.getSecret())
                .compose(this.<BaseEntity<TypeSelectRegionBean>>setThread())
                .subscribe(new BaseObserver<TypeSelectRegionBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<TypeSelectRegionBean> s) throws Exception {
                        // When isSuccess is false the result is never read, and only the server's
                        // errmsg string reaches the caller.
                        if (s.isSuccess()) {
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Errors that arrive before an envelope is decoded become a bare onError,
                        // so the exception details are lost.
                        callback.onError();
                    }
                });
    }

}
