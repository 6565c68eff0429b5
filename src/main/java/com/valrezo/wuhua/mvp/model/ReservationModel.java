/*
 * Loads a MyWarBean from the reservation endpoint for the token in MyApplication.AUTH. execute
 * passes that token to getData, which sends it along with mParams.getSecret(). The BaseObserver
 * maps the envelope onto onSuccess or onFailure, and everything else onto onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.MyWarBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ReservationModel extends BaseModel<MyWarBean> {

    @Override
    public void execute(final Callback<MyWarBean> callback) {
        // The static token is read when execute is called and is not cached by this model.
        getData(MyApplication.AUTH, callback);
    }

    /**
     * Public, so a caller can supply another token; callback is a raw Callback, so the MyWarBean
     * result is delivered without a type check.
     */
    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getInstence().API().getReservation(auth, mParams.getSecret())
                .compose(this.<BaseEntity<MyWarBean>>setThread())
                .subscribe(new BaseObserver<MyWarBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<MyWarBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // On success the MyWarBean from getResult() is passed along with
                            // errmsg.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure details are discarded, so onError is the only signal the caller
                        // gets.
                        callback.onError();
                    }
                });
    }
}
