/*
 * Sends a login request built from mParams.getSecret() and returns the UserBean it receives
 * through Callback. The call goes through the RetrofitFactory singleton and the base class's
 * setThread transformer. The BaseObserver maps a decoded reply onto onSuccess or onFailure, and
 * logs other errors before calling onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class LoginModel extends BaseModel<UserBean> {

    @Override
    public void execute(final Callback<UserBean> callback) {
        // The request has no auth argument, unlike several sibling models, so it can run before
        // any user is logged in.
        RetrofitFactory.getInstence().API().postLogin(mParams.getSecret())
                .compose(this.<BaseEntity<UserBean>>setThread())
                .subscribe(new BaseObserver<UserBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<UserBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // On success the UserBean from getResult() is passed to the caller
                            // with errmsg as the message; this model does not store it anywhere.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The exception text is logged first, because onError takes no arguments
                        // and would otherwise drop it.
                        LogUtils.e("222==>" + e.toString());
                        callback.onError();
                    }
                });
    }

}
