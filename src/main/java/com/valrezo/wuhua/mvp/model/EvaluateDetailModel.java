/*
 * Calls getEvaluateDetail with the stored auth value and the parameters' secret, then hands the
 * resulting EvaluateDetailBean, or the server's error message, to a Callback.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.EvaluateDetailBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class EvaluateDetailModel extends BaseModel<EvaluateDetailBean> {

    @Override
    public void execute(Callback<EvaluateDetailBean> callback) {
        // execute is a thin wrapper; callers that hold a different auth value can call getData
        // directly.
        getData(MyApplication.AUTH,callback);
    }

    public void getData(String auth,final Callback callback){
        // Logs mParams.getString() before sending; this is diagnostic output only and does not
        // change the request.
        LogUtils.e("str==>"+mParams.getString());
        RetrofitFactory.getInstence().API().getEvaluateDetail(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<EvaluateDetailBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<EvaluateDetailBean> t) throws Exception {
                        if (t.isSuccess()){
                            // Server success forwards errmsg alongside the result, so the caller
                            // receives both.
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // onError carries no message, so the callback cannot tell network errors
                        // apart here.
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}
