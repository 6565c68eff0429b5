/*
 * Requests a VerifyBean with no auth token, sending the secret from this model's parameters. It
 * passes the result and message, the server's failure message, or a plain error signal to the
 * Callback.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.VerifyBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class VerifyModel extends BaseModel<VerifyBean> {
    @Override
    public void execute(Callback<VerifyBean> callback) {
        // mParams must be filled before execute, since the secret is read from it at call time.
        RetrofitFactory.getInstence().API()
                .getVerify(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<VerifyBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<VerifyBean> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // errmsg travels with the result even on success, as the message
                            // argument.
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
                        // Both network and parsing failures end here, and the cause is not passed
                        // on.
                        callback.onError();
                    }
                });

    }
}
