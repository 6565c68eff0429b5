/*
 * Calls getFieldDetail with the parameters' secret and no auth value, passing the FieldDetialBean
 * result or the server's error message to the Callback given to execute.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.FieldDetialBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class FieldDetailModel extends BaseModel<FieldDetialBean> {
    @Override
    public void execute(final Callback<FieldDetialBean> callback) {
        // callback is final because the anonymous BaseObserver below captures it.
        RetrofitFactory.getInstence().API().getFieldDetail(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<FieldDetialBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<FieldDetialBean> t) throws Exception {
                        if (t.isSuccess()){
                            // Both branches hand over errmsg; only the success branch also hands
                            // over the result.
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else {
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Any error that reaches onFailure ends in an onError call with no
                        // message.
                        callback.onError();
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}
