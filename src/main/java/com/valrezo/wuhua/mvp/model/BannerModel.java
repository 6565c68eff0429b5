/*
 * Fetches banner data by sending the request parameters' secret to getBanner and relays the
 * outcome to a Callback: server-side success comes with the result, server-side rejection comes
 * with its message, and a transport failure becomes onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.BannerBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class BannerModel extends BaseModel<BannerBean> {

    @Override
    public void execute(final Callback<BannerBean> callback) {
        // No auth value is sent here, only mParams.getSecret(), so mParams must be non-null when
        // execute runs.
        RetrofitFactory.getInstence().API().getBanner(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<BannerBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<BannerBean> t) throws Exception {
                        // isSuccess chooses between onSuccess and onFailure, and errmsg is passed
                        // either way.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}
