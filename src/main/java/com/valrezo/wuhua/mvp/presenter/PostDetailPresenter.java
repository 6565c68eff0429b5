/*
 * Drives a post detail screen: it loads the post, pages through its comments, posts a comment, and
 * toggles like, collection and per-comment like through paired request models. Each toggle sends
 * one id key and reports only on success. The post-level toggles all call setResult, while comment
 * likes call setCommLikeResult with the list position and the new state. A failed detail load or
 * comment post shows a toast, a failed comment page calls noDate, and the toggles ignore failures
 * and errors.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.bean.PostDetailBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.CommLikeModel;
import com.valrezo.wuhua.mvp.model.CommentModel;
import com.valrezo.wuhua.mvp.model.LikeModel;
import com.valrezo.wuhua.mvp.model.PostCollectionModel;
import com.valrezo.wuhua.mvp.model.PostCommentModel;
import com.valrezo.wuhua.mvp.model.PostDetailModel;
import com.valrezo.wuhua.mvp.model.UnCommLikeModel;
import com.valrezo.wuhua.mvp.model.UnLikeModel;
import com.valrezo.wuhua.mvp.model.UnPostsCollectionModel;
import com.valrezo.wuhua.mvp.view.IPostDetailActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class PostDetailPresenter extends BasePresenter<IPostDetailActivity> {
    /**
     * The post is looked up by id; errors fall through to onFailure and show a generic toast.
     */
    public void getPostsDetailData(String id){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id",id);
        DataModel.request(new PostDetailModel())
                .params(baseReq)
                .execute(new Callback<PostDetailBean>() {
                    @Override
                    public void onSuccess(String msg, final PostDetailBean result) {
                        getView().setPostsDetail(result);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {
                        onFailure("请求失败");
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * post_id and parent_id are sent as given. page is sent as text with 10 comments per page, so
     * page 1 asks for the first 10.
     */
    public void getCommentData(int page,String postsId,String parent_id) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", postsId);
        baseReq.setKey("parent_id", parent_id);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");
        DataModel.request(new CommentModel())
                .params(baseReq)
                .execute(new Callback<CommentBean>() {
                    @Override
                    public void onSuccess(String msg, final CommentBean result) {
                        getView().setCommonList(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Both failures and errors end here, so the view falls back to its empty
                        // state without a message.
                        getView().noDate();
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

    public void postComment(String postId,String content){
        // Only an empty string is rejected: content made only of spaces still passes, and content
        // must be non-null for length() to run.
        if (content.length() == 0) {
            showToast("请输入评论内容");
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id",postId);
        baseReq.setKey("content",content);
        LogUtils.e("发表评论==>"+baseReq.getString());
        DataModel.request(new PostCommentModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, final String result) {
                        showToast(msg);
                        // The view is told only on success; failures and errors just show a toast.
                        getView().setCommResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {
                        onFailure("请求失败");
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Like and unlike both call setResult, so the view gets no flag saying which one succeeded.
     */
    public void postLike(String postId){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id",postId);
        LogUtils.e("帖子点赞==>"+baseReq.getString());
        DataModel.request(new LikeModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, final String result) {
                        showToast(msg);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors and failures are ignored for every post-level toggle, so the view is
                    // not updated.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    public void postNoLike(String postId){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id",postId);
        LogUtils.e("帖子点赞==>"+baseReq.getString());
        DataModel.request(new UnLikeModel())
                .params(baseReq)
                .execute(new Callback<Object>() {
                    @Override
                    public void onSuccess(String msg, final Object result) {
                        showToast(msg);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Collect and uncollect follow the same pattern as the like pair, each with its own model, and
     * also report through setResult.
     */
    public void postCollection(String postId){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id",postId);
        LogUtils.e("帖子点赞==>"+baseReq.getString());
        DataModel.request(new PostCollectionModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, final String result) {
                        showToast(msg);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    public void postNoCollection(String postId){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id",postId);
        LogUtils.e("帖子点赞==>"+baseReq.getString());
        DataModel.request(new UnPostsCollectionModel())
                .params(baseReq)
                .execute(new Callback<Object>() {
                    @Override
                    public void onSuccess(String msg, final Object result) {
                        showToast(msg);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * The postId argument is sent as comment_id. positon is carried into the callback so the view
     * can update that row, and true marks the comment as liked.
     */
    public void postCommLike(String postId,int positon){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("comment_id",postId);
        LogUtils.e("评论点赞==>"+baseReq.getString());
        DataModel.request(new CommLikeModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, final String result) {
                        showToast(msg);
                        getView().setCommLikeResult(positon,true);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors and failures are ignored, so setCommLikeResult is not called and the
                    // row keeps its old state.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Same as postCommLike but uses UnCommLikeModel; on success it reports false for the same
     * positon.
     */
    public void postCommNoLike(String postId, int positon){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("comment_id",postId);
        LogUtils.e("取消评论点赞==>"+baseReq.getString());
        DataModel.request(new UnCommLikeModel())
                .params(baseReq)
                .execute(new Callback<Object>() {
                    @Override
                    public void onSuccess(String msg, final Object result) {
                        showToast(msg);
                        getView().setCommLikeResult(positon,false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
