/*
 * Fetches the available report types as a ReportTypeBean and passes the outcome to Callback. The
 * request carries only mParams.getSecret() and no auth token. The BaseObserver calls exactly one
 * of onSuccess, onFailure or onError for each reply.
 */
package com.valrezo.wuhua.mvp.model;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.base.BaseModel;
import com.valrezo.wuhua.base.BaseObserver;
import com.valrezo.wuhua.bean.ReportTypeBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ReportTypeModel extends BaseModel<ReportTypeBean> {

    @Override
    public void execute(final Callback<ReportTypeBean> callback) {
        // No token is sent, so this works the same whether or not a user is logged in; mParams
        // must be non-null.
        RetrofitFactory.getInstence().API().getReportTypes(mParams.getSecret())
                .compose(this.<BaseEntity<ReportTypeBean>>setThread())
                .subscribe(new BaseObserver<ReportTypeBean>() {

                    @Override
                    protected void onRequestStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccees(BaseEntity<ReportTypeBean> s) throws Exception {
                        if (s.isSuccess()) {
                            // Success gives the caller getResult() and errmsg; a failed envelope
                            // gives only errmsg.
                            callback.onSuccess(s.getErrmsg(), s.getResult());
                        } else {
                            callback.onFailure(s.getErrmsg());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The throwable is dropped, so the callback receives no cause for the
                        // failure.
                        callback.onError();
                    }
                });

    }
}
