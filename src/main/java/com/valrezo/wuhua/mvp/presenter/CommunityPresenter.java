/*
 * Drives the community list screen: it loads the area list, loads pages of posts, and toggles like
 * and collect state on one post. Each action builds a BaseReq, runs one model through DataModel,
 * and reports back to ICommunityFragment through getView(). The toggles pass the list position to
 * setResult with a key, "like" or "collect", and the new boolean, so the view can update that one
 * row. Errors in the toggles and in getRegion are dropped, leaving the view unchanged.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LikeModel;
import com.valrezo.wuhua.mvp.model.LocationModel;
import com.valrezo.wuhua.mvp.model.PostCollectionModel;
import com.valrezo.wuhua.mvp.model.PostsListModel;
import com.valrezo.wuhua.mvp.model.UnLikeModel;
import com.valrezo.wuhua.mvp.model.UnPostsCollectionModel;
import com.valrezo.wuhua.mvp.view.ICommunityFragment;
import com.valrezo.wuhua.utils.LogUtils;

public class CommunityPresenter extends BasePresenter<ICommunityFragment> {

    /**
     * Asks for areas under the fixed parent code "3502"; the view hears back only on success, so a
     * failed load leaves it with no region data and no message.
     */
    public void getRegion() {
        BaseReq params = new BaseReq();
        params.setKey("type","area");
        params.setKey("parent","3502");
        DataModel.request(new LocationModel()).params(params).execute(new Callback<TypeSelectRegionBean>() {
            @Override
            public void onSuccess(String message, TypeSelectRegionBean data) {
                getView().getRegionResult(data);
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
     * page is sent as text, e.g. 2 becomes "2", beside a fixed page_size of "10"; tabCode goes out
     * under the key code and area under the key type.
     */
    public void getPostsList(int page, String tabCode, String area) {
        BaseReq params = new BaseReq();
        params.setKey("code",tabCode);
        params.setKey("type",area);
        params.setKey("page", page + "");
        params.setKey("page_size", 10 + "");
        LogUtils.e("圈子列表==>"+params.getString());
        DataModel.request(new PostsListModel()).params(params).execute(new Callback<CommunityBean>() {
            @Override
            public void onSuccess(String message, CommunityBean data) {
                getView().setPostListData(data);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                // Network errors are folded into onFailure, so the view gets noData() in both
                // cases; the message itself is never shown.
                onFailure("请求失败");
            }

            @Override
            public void onFailure(String message) {
                getView().noData();
            }
        });
    }


    /**
     * On success the server message is shown and the row at positon is marked liked; positon is
     * not rechecked, so it must still point at the same row when the reply arrives.
     */
    public void postLike(String postsId, int positon) {
        BaseReq params = new BaseReq();
        params.setKey("post_id", postsId);
        LogUtils.e("帖子点赞==>"+params.getString());
        DataModel.request(new LikeModel()).params(params).execute(new Callback<String>() {
            @Override
            public void onSuccess(String message, String data) {
                showToast(message);
                getView().setResult(positon,"like",true);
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
     * Reverses postLike through UnLikeModel, whose untyped result is ignored here; only setResult
     * with false is sent.
     */
    public void postNoLike(String postsId, int positon) {
        BaseReq params = new BaseReq();
        params.setKey("post_id", postsId);
        LogUtils.e("帖子点赞==>"+params.getString());
        DataModel.request(new UnLikeModel()).params(params).execute(new Callback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                showToast(message);
                getView().setResult(positon,"like",false);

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
     * Same flow as postLike, but through PostCollectionModel and the "collect" key.
     */
    public void postCollection(String postsId, int positon) {
        BaseReq params = new BaseReq();
        params.setKey("post_id", postsId);
        LogUtils.e("帖子点赞==>"+params.getString());
        DataModel.request(new PostCollectionModel()).params(params).execute(new Callback<String>() {
            @Override
            public void onSuccess(String message, String data) {
                showToast(message);
                getView().setResult(positon,"collect",true);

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
     * Undoes a collect; on failure nothing is shown and the view keeps whatever state it had.
     */
    public void postNoCollection(String postsId, int positon) {
        BaseReq params = new BaseReq();
        params.setKey("post_id", postsId);
        LogUtils.e("帖子点赞==>"+params.getString());
        DataModel.request(new UnPostsCollectionModel()).params(params).execute(new Callback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                showToast(message);
                getView().setResult(positon,"collect",false);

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
