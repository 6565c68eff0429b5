/*
 * Requests a TypesBean with no auth token, sending only the secret from this model's parameters.
 * It forwards the result, the server's failure message, or a plain error signal to the Callback.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class TypesModel extends BaseModel<TypesBean> {
    @Override
    public void execute(Callback<TypesBean> callback) {
        // The secret comes from mParams, which must already hold the request parameters when
        // execute runs.
        RetrofitFactory.getInstence().API()
                .getTypes(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<TypesBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<TypesBean> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // errmsg is passed as the message even on success, so callers may show
                            // it as a confirmation text.
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onRequestStart(Disposable disposable) {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Whatever went wrong, the caller only learns that the call failed; the
                        // Throwable is discarded.
                        callback.onError();
                    }
                });

    }
}
