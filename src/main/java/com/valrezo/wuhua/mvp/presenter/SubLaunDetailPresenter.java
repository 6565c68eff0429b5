/*
 * Loads a field's detail and then its detail list into the view, and submits a booking request.
 * getDetail pushes its result to the view and then starts getDetailList with the same id; the
 * loading indicator is hidden only when that second request ends or when either request fails.
 * bespeak checks its inputs before showing loading, then posts a request built from the stored
 * UUID and the caller's values.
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
import com.valrezo.wuhua.mvp.view.ISubLaunDetailActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class SubLaunDetailPresenter extends BasePresenter<ISubLaunDetailActivity> {
    public void getDetail(String id){
        BaseReq req = new BaseReq();
        req.setKey("id",id);

        DataModel.request(new FieldDetailModel()).params(req).execute(new Callback<FieldDetialBean>() {
            @Override
            public void onSuccess(String message, FieldDetialBean result) {
                getView().getFieldDetail(result);
                // Loading is not hidden here on purpose; the chained list request hides it once it
                // finishes.
                getDetailList(id);

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onError() {
                // Routing errors through onFailure gives network errors the same path as server
                // failures, so loading is hidden either way.
                onFailure("请求失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getDetailList(String order_id){
        BaseReq req = new BaseReq();
        // The order id is sent under the key "id", the same key getDetail uses.
        req.setKey("id",order_id);
        DataModel.request(new FieldDetailListModel()).params(req).execute(new Callback<FieldDetailListBean>() {
            @Override
            public void onSuccess(String message, FieldDetailListBean result) {
                getView().getFieldDetailList(result);
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void bespeak(String id,String field_id,String time,int member_count){
        // time must not be null; an empty string stops the request with a toast before any loading
        // is shown.
        if (time.length() == 0){
            showToast("请选择约战的时间");
            return;
        }
        // Only a count of exactly zero is rejected; the count is sent as text, so 4 becomes "4".
        if (member_count == 0){
            showToast("请选择约战的人数");
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("uuid", MyApplication.UUID);
        req.setKey("site_id",id);
        req.setKey("field_id",field_id);
        req.setKey("bespeak_time",time);
        req.setKey("type","2");
        req.setKey("limit_count",""+member_count);

        LogUtils.e("发起约战==》"+req.getString());
        DataModel.request(new FieldBespeakModel()).params(req).execute(new Callback<String>() {
            @Override
            public void onSuccess(String message, String result) {
                showToast(message);
                hideLoading();
                // The view is told of the result only after the toast and after loading is hidden.
                getView().bespeakResult();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
