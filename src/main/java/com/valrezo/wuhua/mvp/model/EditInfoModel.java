/*
 * Sends the putEditInfo request with the stored auth value and the parameters' secret, then passes
 * the returned EditInfoBean or the server's message to a Callback.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.EditInfoBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;
import com.valrezo.wuhua.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class EditInfoModel extends BaseModel<EditInfoBean> {
    @Override
    public void execute(Callback<EditInfoBean> callback) {
        // Reads MyApplication.AUTH when execute runs, so a later change to AUTH affects only later
        // calls.
        getData(MyApplication.AUTH,callback);
    }

    public void getData(String auth,final Callback callback){
        // Logs the plain parameter string at error level before the request; getSecret(), not
        // getString(), supplies what is sent.
        LogUtils.e("str==>"+mParams.getString());
        RetrofitFactory.getInstence().API().putEditInfo(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<EditInfoBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<EditInfoBean> t) throws Exception {
                        if (t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Transport failures call onError with no details, unlike server-side
                        // failures, which carry errmsg.
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }


}
