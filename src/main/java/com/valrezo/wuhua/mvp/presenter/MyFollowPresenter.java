/*
 * Loads following and follower lists for a member and toggles following, reporting to the
 * IMyFollowActivity view. getFollowing and getFollowers send identical parameters and both fill
 * the view through setListData, so their results are told apart only by which method the view
 * called. postFollow and postNoFollow send only the member_id and report success through
 * setFollowResult with the row position. Their failure and error callbacks are empty.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.MyFollowBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.FollowModel;
import com.valrezo.wuhua.mvp.model.FollowersModel;
import com.valrezo.wuhua.mvp.model.FollowingModel;
import com.valrezo.wuhua.mvp.model.UnFollowModel;
import com.valrezo.wuhua.mvp.view.IMyFollowActivity;
import com.valrezo.wuhua.utils.LogUtils;

/**
 * 我的关注与粉丝
 */

public class MyFollowPresenter extends BasePresenter<IMyFollowActivity> {

    /**
     * orders is sent under the type key together with member_id and a page size of 10. A failure
     * or transport error shows the no-data state.
     */
    public void getFollowing(int page, String orders, String member_id) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type", orders);
        baseReq.setKey("member_id", member_id);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");

        LogUtils.e("关注列表==>" + baseReq.getString());

        DataModel.request(new FollowingModel())
                .params(baseReq)
                .execute(new Callback<MyFollowBean>() {

                    @Override
                    public void onSuccess(String message, MyFollowBean data) {
                        getView().setListData(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().noData();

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
     * Uses the same parameters as getFollowing, sent through FollowersModel, and its results go to
     * the same setListData.
     */
    public void getFollowers(int page, String orders, String member_id) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type", orders);
        baseReq.setKey("member_id", member_id);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");

        LogUtils.e("粉丝列表==>" + baseReq.getString());

        DataModel.request(new FollowersModel())
                .params(baseReq)
                .execute(new Callback<MyFollowBean>() {

                    @Override
                    public void onSuccess(String message, MyFollowBean data) {
                        getView().setListData(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().noData();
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
     * postion is not sent. It is handed back to setFollowResult so the view updates that row; for
     * example, postion 2 gives setFollowResult(2, true).
     */
    public void postFollow(String member_id, int postion) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", member_id);

        LogUtils.e("关注==>" + baseReq.getString());

        DataModel.request(new FollowModel())
                .params(baseReq)
                .execute(new Callback<String>() {

                    @Override
                    public void onSuccess(String message, String data) {
                        showToast(message);
                        getView().setFollowResult(postion, true);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Left empty, like onFailure, so a failed follow shows no message and does not
                    // call the view.
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    /**
     * Mirror of postFollow through UnFollowModel. The response body is typed Object and unused,
     * and the view gets false.
     */
    public void postNoFollow(String member_id, int postion) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", member_id);

        LogUtils.e("取消关注==>" + baseReq.getString());

        DataModel.request(new UnFollowModel())
                .params(baseReq)
                .execute(new Callback<Object>() {

                    @Override
                    public void onSuccess(String message, Object data) {
                        showToast(message);
                        getView().setFollowResult(postion, false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Errors and failures are ignored here as well, so only a success changes what
                    // the presenter tells the view.
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

}
