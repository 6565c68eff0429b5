/*
 * Sends an authenticated request that removes the current user's like on a comment, with the
 * secret from this model's parameters. It reports the server's verdict or a bare error to the
 * Callback.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class UnCommLikeModel extends BaseModel<Object> {
    @Override
    public void execute(Callback<Object> callback) {
       // Falls back to the app-wide MyApplication.AUTH token; call getData to send a different
       // one.
       getData(MyApplication.AUTH,callback);
    }

    /**
     * Takes a raw Callback, so any Callback can be passed here, not only Callback<Object>.
     */
    public void getData(String auth,Callback callback) {
        RetrofitFactory.getInstence().API()
                .postCommUnLike(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccees(BaseEntity<Object> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // The result is an untyped Object passed through unchanged; the caller
                            // must know its shape.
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
                        // Network and non-network errors are not told apart; isNetWork is ignored.
                        callback.onError();
                    }
                });

    }
}
