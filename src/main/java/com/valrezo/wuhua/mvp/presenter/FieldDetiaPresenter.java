/*
 * Loads a venue's detail and its booking list from the server, and submits a booking, passing each
 * result to the IFieldDetialActivity view. getDetail and getDetailList run in sequence: only a
 * successful detail response starts the list request with the same id, so the view gets the detail
 * before the list. The loading indicator is hidden by the step that ends the chain, which is
 * either the list callback or the detail failure. bespeak is separate and shows and hides its own
 * indicator.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.bean.FieldDetialBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.FieldBespeakModel;
import com.valrezo.wuhua.mvp.model.FieldDetailListModel;
import com.valrezo.wuhua.mvp.model.FieldDetailModel;
import com.valrezo.wuhua.mvp.view.IFieldDetialActivity;
import com.valrezo.wuhua.utils.LogUtils;

/**
 * 场馆预约详情
 */

public class FieldDetiaPresenter extends BasePresenter<IFieldDetialActivity> {

    /**
     * Sends the id as the only request key. On success the same id is reused for getDetailList, so
     * a failed detail request means the list is never fetched.
     */
    public void getDetail(final String id) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id", id);

        DataModel.request(new FieldDetailModel())
                .params(baseReq)
                .execute(new Callback<FieldDetialBean>() {

                    @Override
                    public void onSuccess(String message, FieldDetialBean data) {
                        getView().getFieldDetail(data);

                        //获取场地预约列表
                        getDetailList(id);
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Transport errors go through onFailure with a fixed message, so the indicator
                    // is hidden in this case too.
                    @Override
                    public void onError() {
                        onFailure("请求失败");
                    }

                });

    }

    /**
     * Can be called alone or from getDetail. Both of its outcomes hide the loading indicator,
     * which closes the chain that getDetail starts.
     */
    public void getDetailList(String id) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id", id);

        DataModel.request(new FieldDetailListModel())
                .params(baseReq)
                .execute(new Callback<FieldDetailListBean>() {

                    @Override
                    public void onSuccess(String message, FieldDetailListBean data) {
                        getView().getFieldDetailList(data);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();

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

    /**
     * bespeak_time must be non-empty. An empty string shows a prompt and returns before
     * showLoading, so no indicator is opened and no request is sent.
     */
    public void bespeak(String site_id, String field_id, String bespeak_time) {

        if (bespeak_time.length()==0){
            showToast("请选择预约的场地");
            return;
        }

        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("uuid", MyApplication.UUID);
        baseReq.setKey("site_id", site_id);
        baseReq.setKey("field_id", field_id);
        baseReq.setKey("bespeak_time", bespeak_time);
        // The uuid comes from MyApplication.UUID, and type is fixed at "1" for every booking.
        baseReq.setKey("type", "1");

        LogUtils.e("场地预约==》"+baseReq.getString());
        DataModel.request(new FieldBespeakModel())
                .params(baseReq)
                .execute(new Callback<String>() {

                    // The server message is shown as it arrives, the indicator is hidden, and then
                    // bespeakResult lets the view react to the completed booking.
                    @Override
                    public void onSuccess(String message, String data) {
                        showToast(message);
                        hideLoading();
                        getView().bespeakResult();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        showToast(message);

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
