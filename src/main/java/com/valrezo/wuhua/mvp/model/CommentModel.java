/*
 * Loads the comment list through one of two getCommonList overloads, chosen by whether
 * MyApplication.userBean is set, and relays the parsed CommentBean or the server message to a
 * Callback. Both request paths share identical response handling.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class CommentModel extends BaseModel<CommentBean> {

    @Override
    public void execute(Callback<CommentBean> callback) {
        // A null userBean selects the request without an auth value; any non-null userBean sends
        // MyApplication.AUTH without checking it.
        if (MyApplication.userBean==null){
            getData(callback);
        }else {
            getData(MyApplication.AUTH,callback);
        }
    }

    /**
     * Anonymous variant: only the parameters' secret goes to getCommonList.
     */
    public void getData(final Callback callback){
        RetrofitFactory.getInstence().API().getCommonList(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<CommentBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean> t) throws Exception {
                        // Success forwards errmsg and the CommentBean; otherwise only errmsg
                        // reaches onFailure.
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Any thrown error, whether network or not, becomes a bare onError call
                        // with no message.
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }

    /**
     * Authenticated variant: the handling is the same as in the anonymous getData, but the auth
     * value is sent as an extra first argument.
     */
    public void getData(String auth,final Callback callback){
        RetrofitFactory.getInstence().API().getCommonList(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<CommentBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean> t) throws Exception {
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
