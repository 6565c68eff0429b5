/*
 * Loads a NewsBean for the token in MyApplication.AUTH and forwards the outcome to Callback.
 * execute only supplies that token to getData. getData runs the request with the token and
 * mParams.getSecret(), then maps the envelope through a BaseObserver.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.NewsBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class NewsModel extends BaseModel<NewsBean> {

    @Override
    public void execute(final Callback<NewsBean> callback) {
        // The static token is read when execute runs, so setting it later has no effect on a
        // request that is already in flight.
        getData(MyApplication.AUTH, callback);
    }

    /**
     * callback is a raw Callback, so the NewsBean result reaches it without a compile-time type
     * check; any token string can be passed in.
     */
    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getInstence().API().getNews(auth, mParams.getSecret())
                .compose(this.<BaseEntity<NewsBean>>setThread())
                .subscribe(new BaseObserver<NewsBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<NewsBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // Success hands over getResult() with errmsg as the message; a failed
                            // envelope sends only errmsg.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Any non-envelope error is reduced to a bare onError call.
                        callback.onError();
                    }
                });
    }
}
