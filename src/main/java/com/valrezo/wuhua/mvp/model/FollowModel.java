/*
 * Posts a postFollow request carrying the stored auth value and the parameters' secret, then tells
 * a Callback whether the server accepted it; no result data is forwarded.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class FollowModel extends BaseModel {
    @Override
    public void execute(Callback callback) {
        // execute delegates with MyApplication.AUTH; getData is public for callers that supply
        // their own auth value.
        getData(MyApplication.AUTH,callback);
    }

    public void getData(String auth,final Callback callback){
        RetrofitFactory.getInstence().API().postFollow(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccees(BaseEntity t) throws Exception {
                        if (t.isSuccess()){
                            // Success sends errmsg and an empty string as data, since the body's
                            // result is not read.
                            callback.onSuccess(t.getErrmsg(),"");
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Transport errors call onError without the throwable or the network flag.
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}
