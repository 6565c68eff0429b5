/*
 * Loads a detail page by id, loads its sign-up count and submits a sign-up. Each method sends a
 * BaseReq through DataModel with its own model and hands the typed result to the view. getData and
 * postJoin show the loading indicator, and all three hide it when their requests succeed, fail or
 * error.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.SubDetailBean;
import com.valrezo.wuhua.bean.SubDetailNumBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.SubDetailModel;
import com.valrezo.wuhua.mvp.model.SubJoinModel;
import com.valrezo.wuhua.mvp.model.SubJoinNumModel;
import com.valrezo.wuhua.mvp.view.ISubDetailActivity;

public class SubDetailPresenter extends BasePresenter<ISubDetailActivity> {

    /**
     * 获取详情
     */
    public void getData(String id) {
        // Loading shown here is hidden after success or failure; errors go through onFailure and
        // hide it too.
        showLoading();

        BaseReq req = new BaseReq();
        req.setKey("id", id);

        DataModel.request(new SubDetailModel())
                .params(req)
                .execute(new Callback<SubDetailBean>() {
            @Override
            public void onSuccess(String object, SubDetailBean result) {
                getView().setData(result);
                hideLoading();
            }

            @Override
            public void onFailure(String object) {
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
     * 获取报名人数
     */
    public void getJoinNum(String id) {
        // Shows no loading of its own, yet its callbacks still call hideLoading.
        BaseReq req = new BaseReq();
        req.setKey("id", id);

        DataModel.request(new SubJoinNumModel())
                .params(req)
                .execute(new Callback<SubDetailNumBean>() {
            @Override
            public void onSuccess(String object, SubDetailNumBean result) {
                getView().setJoinData(result);
                hideLoading();
            }

            @Override
            public void onFailure(String object) {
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
     * 报名
     */
    public void postJoin(String id) {
        showLoading();
        BaseReq req = new BaseReq();
        // The user comes from MyApplication.UUID rather than a parameter. Success only tells the
        // view, while failure shows the server's message.
        req.setKey("uuid", MyApplication.UUID);
        req.setKey("id", id);

        DataModel.request(new SubJoinModel())
                .params(req)
                .execute(new Callback<String>() {
            @Override
            public void onSuccess(String object, String result) {
                hideLoading();
                getView().joinResult();
            }

            @Override
            public void onFailure(String object) {
                showToast(object);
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
}
