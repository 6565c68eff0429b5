/*
 * Loads evaluation labels, submits a rating for a reservation, and fetches an existing evaluation,
 * passing each result to IEvaluateActivity. Submission validates its input and shows and hides the
 * loading indicator itself. The two loads only call hideLoading and never showLoading.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.EvaluateBean;
import com.valrezo.wuhua.bean.EvaluateDetailBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.EvaluateDetailModel;
import com.valrezo.wuhua.mvp.model.EvaluateModel;
import com.valrezo.wuhua.mvp.model.LabelsModel;
import com.valrezo.wuhua.mvp.view.IEvaluateActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class EvaluatePresenter extends BasePresenter<IEvaluateActivity> {
    public void getLabels() {
        BaseReq params = new BaseReq();
        // Only the first page of labels is requested; further pages are never fetched.
        params.setKey("page","1");
        DataModel.request(new LabelsModel()).params(params).execute(new Callback<EvaluateBean>() {
            @Override
            public void onSuccess(String message, EvaluateBean data) {
                getView().setLabsls(data);
                hideLoading();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }
        });
    }

    /**
     * star == 0 is an exact float comparison, so any nonzero rating passes. The rating is sent as
     * text, e.g. 4.5f becomes "4.5" and 4f becomes "4.0".
     */
    public void postEvaluate(String bespeakId, float star, String label) {
        if(star == 0){
            showToast("请选择评价等级");
            return;
        }

        if(label.length()==0){
            showToast("请选择评价标签");
            return;
        }
        showLoading();
        BaseReq params = new BaseReq();
        params.setKey("uuid", MyApplication.UUID);
        params.setKey("reservation_id", bespeakId);
        params.setKey("star", star+"");
        params.setKey("labels", label);
        LogUtils.e("评价==》"+params.getString());
        DataModel.request(new EvaluateModel()).params(params).execute(new Callback<String>() {
            @Override
            public void onSuccess(String message, String data) {
                showToast("评价成功");
                hideLoading();
                getView().evaluateResult();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            // The server's message is replaced by a fixed retry prompt, so a rejection and a
            // network error look the same to the user.
            @Override
            public void onFailure(String message) {
                showToast("评价失败，请重新评价");
                hideLoading();

            }
        });
    }

    public void getEvaluateDetail(String bespeakId) {
        BaseReq params = new BaseReq();
        params.setKey("reservation_id",bespeakId);
        // On failure the view gets no call at all, so it keeps whatever detail it showed before.
        DataModel.request(new EvaluateDetailModel()).params(params).execute(new Callback<EvaluateDetailBean>() {
            @Override
            public void onSuccess(String message, EvaluateDetailBean data) {
                getView().setEvaluateDetail(data);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }
        });
    }
}
