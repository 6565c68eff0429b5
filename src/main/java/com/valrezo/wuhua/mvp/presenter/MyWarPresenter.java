/*
 * Loads the user's reservations page by page and cancels a single reservation, reporting each
 * outcome to the reservation screen. Both requests show the loading indicator first, and their
 * success, failure and error paths all hide it again.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.MyWarBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.ReservationModel;
import com.valrezo.wuhua.mvp.model.SiteCancelModel;
import com.valrezo.wuhua.mvp.view.IMyWarActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class MyWarPresenter extends BasePresenter<IMyWarActivity> {

    /**
     * Pages hold 10 items. page is sent as text, so page 2 becomes "2". state, sort and type are
     * sent as given, along with the app-wide UUID.
     */
    public void getData(String type, int page, String state, String sort) {
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("uuid", MyApplication.UUID);
        baseReq.setKey("state", state);
        baseReq.setKey("sort", sort);
        baseReq.setKey("type", type);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");
        LogUtils.e("我的预约==》" + baseReq.getString());
        DataModel.request(new ReservationModel())
                .params(baseReq)
                .execute(new Callback<MyWarBean>() {
                    @Override
                    public void onSuccess(String msg, final MyWarBean result) {
                        getView().setData(result);
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String msg) {
                        // noData lets the view switch to its empty state; the failure message is
                        // then shown as a toast.
                        getView().noData();
                        showToast(msg);
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        // Errors go through onFailure, so the list also falls back to noData with
                        // a generic message.
                        onFailure("请求失败");
                    }
                });
    }

    /**
     * The reservation is identified only by reservation_id. On success the toast shows and the
     * indicator is hidden before the view is told through cancelResult.
     */
    public void putCancel(String id) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("reservation_id", id);
        LogUtils.e("reservation_id==>" + id);
        showLoading();
        if (isViewAttached()) {
            if (baseReq != null) {
                DataModel.request(new SiteCancelModel()).params(baseReq, false)
                        .execute(new Callback<String>() {
                            @Override
                            public void onSuccess(String msg, final String result) {
                                showToast(msg);
                                hideLoading();
                                getView().cancelResult();
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideLoading();
                                showToast(msg);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError() {
                                onFailure("请求失败");
                            }
                        });
            }
        }
    }
}
