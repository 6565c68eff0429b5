/*
 * Creates a post with the token in MyApplication.AUTH and returns the resulting PostsCreatrBean
 * through Callback. Unlike its siblings it sends mParams.getSecrets(), logging that value first.
 * The BaseObserver maps the envelope onto onSuccess or onFailure, and logs other errors before
 * onError.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.PostsCreatrBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class PostsCreatrModel extends BaseModel<PostsCreatrBean> {

    @Override
    public void execute(final Callback<PostsCreatrBean> callback) {
        // The static token is read at call time and handed to getData unchanged.
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, final Callback callback) {
        // getSecrets, not getSecret, feeds this request; the logged value is exactly what is sent
        // on the next line.
        LogUtils.e("getSecrets==>" + mParams.getSecrets());
        // The request body comes from getSecrets(), so mParams must have been filled through
        // whatever sets that value.
        RetrofitFactory.getInstence().API().postPostsCreate(auth, mParams.getSecrets())
                .compose(this.<BaseEntity<PostsCreatrBean>>setThread())
                .subscribe(new BaseObserver<PostsCreatrBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<PostsCreatrBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // On success the created bean from getResult() is passed on with
                            // errmsg as the message.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The exception text is logged because onError takes no arguments and
                        // would otherwise lose it.
                        LogUtils.e("222==>" + e.toString());
                        callback.onError();
                    }
                });

    }
}
