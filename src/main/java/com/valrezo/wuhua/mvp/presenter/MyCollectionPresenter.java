/*
 * Loads the user's collected posts page by page and toggles the like and collect state of single
 * posts for the IMyCollectionActivity view. Each toggle method sends only the post_id. On success
 * it shows the server message and calls setResult with the caller's list position, a kind of
 * "like" or "collect", and true to set or false to clear. Their failure and error callbacks are
 * empty, so a failed toggle shows nothing and the view is not called. None of the methods here
 * shows or hides a loading indicator.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LikeModel;
import com.valrezo.wuhua.mvp.model.PostCollectionModel;
import com.valrezo.wuhua.mvp.model.PostsListModel;
import com.valrezo.wuhua.mvp.model.UnLikeModel;
import com.valrezo.wuhua.mvp.model.UnPostsCollectionModel;
import com.valrezo.wuhua.mvp.view.IMyCollectionActivity;
import com.valrezo.wuhua.utils.LogUtils;

/**
 * 我的收藏
 */

public class MyCollectionPresenter extends BasePresenter<IMyCollectionActivity> {

    /**
     * orders is sent under the type key, code is fixed at "0", and each page holds 10 items.
     */
    public void getPostsList(int page, String orders) {

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("code", "0");
        baseReq.setKey("type", orders);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");

        LogUtils.e("圈子列表==>" + baseReq.getString());

        DataModel.request(new PostsListModel())
                .params(baseReq)
                .execute(new Callback<CommunityBean>() {

                    @Override
                    public void onSuccess(String message, CommunityBean data) {
                        getView().setPostListData(data);
                    }

                    // Failures, and transport errors through onError, switch the view to its
                    // no-data state.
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
     * position is not sent to the server. It is passed back so the view can update the matching
     * row; for example, position 3 becomes setResult(3, "like", true).
     */
    public void postLike(String post_id, int position) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);

        LogUtils.e("帖子点赞==>" + baseReq.getString());

        DataModel.request(new LikeModel())
                .params(baseReq)
                .execute(new Callback<String>() {

                    @Override
                    public void onSuccess(String message, String data) {
                        showToast(message);
                        getView().setResult(position, "like", true);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Left empty, like onFailure, so an error shows no message and changes nothing
                    // on screen.
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    /**
     * Counterpart of postLike through UnLikeModel. The response body is typed as Object and
     * ignored, and only the message is shown.
     */
    public void postNoLike(String post_id, int position) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);

        LogUtils.e("帖子点赞==>" + baseReq.getString());

        DataModel.request(new UnLikeModel())
                .params(baseReq)
                .execute(new Callback<Object>() {

                    @Override
                    public void onSuccess(String message, Object data) {
                        showToast(message);
                        getView().setResult(position, "like", false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    /**
     * Same request shape as postLike, but it marks the post as collected and reports the kind
     * "collect".
     */
    public void postCollection(String post_id, int position) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);

        LogUtils.e("帖子点赞==>" + baseReq.getString());

        DataModel.request(new PostCollectionModel())
                .params(baseReq)
                .execute(new Callback<String>() {

                    @Override
                    public void onSuccess(String message, String data) {
                        showToast(message);
                        getView().setResult(position, "collect", true);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    /**
     * Clears the collected mark. As with postNoLike, the response body is ignored and setResult
     * gets false.
     */
    public void postNoCollection(String post_id, int position) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);

        LogUtils.e("帖子点赞==>" + baseReq.getString());

        DataModel.request(new UnPostsCollectionModel())
                .params(baseReq)
                .execute(new Callback<Object>() {

                    @Override
                    public void onSuccess(String message, Object data) {
                        showToast(message);
                        getView().setResult(position, "collect", false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

}
