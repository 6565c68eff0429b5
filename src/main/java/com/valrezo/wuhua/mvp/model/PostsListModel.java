/*
 * Loads a CommunityBean list, with or without an auth token depending on whether a user is logged
 * in. execute tests MyApplication.userBean and picks between two getData overloads. Both call
 * getPostsList with mParams.getSecret(), and the second also sends MyApplication.AUTH. Each
 * overload maps the envelope through its own BaseObserver in the same way, so callers see one
 * Callback contract whichever request runs.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class PostsListModel extends BaseModel<CommunityBean> {

    @Override
    public void execute(final Callback<CommunityBean> callback) {
        // Login state is taken from userBean rather than AUTH. For example, with userBean null and
        // AUTH set, the anonymous request still runs; with userBean set, AUTH is sent even if it
        // is null.
        if (MyApplication.userBean == null) {
            getData(callback);
        } else {
            getData(MyApplication.AUTH, callback);
        }

    }

    /**
     * This overload sends only the secret; it is public, so callers can force an unauthenticated
     * list load.
     */
    public void getData(final Callback callback) {
        RetrofitFactory.getInstence().API().getPostsList(mParams.getSecret())
                .compose(this.<BaseEntity<CommunityBean>>setThread())
                .subscribe(new BaseObserver<CommunityBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<CommunityBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // Success forwards getResult() with errmsg; otherwise onFailure
                            // receives only errmsg.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The throwable and the isNetWorkError flag are ignored, leaving onError
                        // without any details.
                        callback.onError();
                    }
                });
    }


    /**
     * Authenticated variant: auth goes first to getPostsList, then the secret; callback is a raw
     * Callback, so the result is not type-checked.
     */
    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getInstence().API().getPostsList(auth, mParams.getSecret())
                .compose(this.<BaseEntity<CommunityBean>>setThread())
                .subscribe(new BaseObserver<CommunityBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<CommunityBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // Uses the same mapping as the unauthenticated overload, so both paths
                            // behave the same for callers.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // As in the other overload, the failure reaches the caller only as
                        // onError.
                        callback.onError();
                    }
                });
    }
}
