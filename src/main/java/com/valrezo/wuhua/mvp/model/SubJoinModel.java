/*
 * Sends an authenticated join request, keyed by the secret from this model's parameters. It
 * reports the outcome to a Callback as success, a failure the server reported, or a bare error.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class SubJoinModel extends BaseModel {
    @Override
    public void execute(Callback callback) {
        // Uses the app-wide MyApplication.AUTH token, so callers of execute cannot choose it;
        // getData takes any token directly.
        getData(MyApplication.AUTH,callback);
    }

    public void getData(String auth,Callback callback) {
        RetrofitFactory.getInstence().API()
                .postJoin(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // Only the server message is forwarded; the data argument is always an
                            // empty string, never the response result.
                            callback.onSuccess(baseEntity.getErrmsg(), "");
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onRequestStart( Disposable disposable) {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Every thrown error, network or not, ends here with no message; e and
                        // isNetWork are ignored.
                        callback.onError();
                    }
                });

    }
}
