/*
 * Sends the requests of a comment screen: loading a page of comments, posting a comment or reply,
 * and liking or unliking a comment. Each method fills a BaseReq with its keys, sends it through
 * DataModel with its own model and reports the outcome to the view; no state is kept between
 * calls.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.CommLikeModel;
import com.valrezo.wuhua.mvp.model.CommentModel;
import com.valrezo.wuhua.mvp.model.PostCommentModel;
import com.valrezo.wuhua.mvp.model.UnCommLikeModel;
import com.valrezo.wuhua.mvp.view.IReplyActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class ReplyPresenter extends BasePresenter<IReplyActivity> {

    /**
     * 获取评论数据
     */
    public void getCommentData(int page, String post_id, String parent_id) {
        // Pages are fixed at 10 comments, and page is sent as text, so page 2 becomes "2".
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);
        baseReq.setKey("parent_id", parent_id);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");

        LogUtils.e("获取评论==》" + baseReq.getString());

        DataModel.request(new CommentModel())
                .params(baseReq)
                .execute(new Callback<CommentBean>() {

                    @Override
                    public void onSuccess(String object, CommentBean result) {
                        getView().setCommonList(result);
                    }

                    @Override
                    public void onFailure(String object) {
                        getView().noDate();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors are routed through onFailure, so the view's noDate is called both for
                    // a failed request and for an error.
                    @Override
                    public void onError() {
                        onFailure("请求失败");
                    }
                });

    }

    /**
     * 发表评论
     *
     * @param post_id   帖子id
     * @param content   内容
     * @param parent_id 评论id
     * @param replay_id 回复id
     */
    public void postComment(String post_id, String content, String parent_id, String replay_id) {

        // Only an empty string is refused here; content made only of spaces passes this check and
        // is sent.
        if (content.length() == 0) {
            showToast("请输入评论内容");
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("post_id", post_id);
        baseReq.setKey("content", content);
        baseReq.setKey("parent_id", parent_id);
        // parent_id and replay_id are sent exactly as given.
        baseReq.setKey("replay_id", replay_id);

        LogUtils.e("发表评论==>" + baseReq.getString());

        // Success and failure both show the server's message, but only success tells the view;
        // errors show a fixed request-failed text through onFailure.
        DataModel.request(new PostCommentModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String object, String result) {
                        showToast(object);
                        getView().setResult();
                    }

                    @Override
                    public void onFailure(String object) {
                        showToast(object);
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
     * 评论点赞
     */
    public void postCommLike(String comment_id, int positon) {
        // positon is not sent. It is only handed back to the view with true so the view can update
        // that row.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("comment_id", comment_id);
        LogUtils.e("评论点赞==>" + baseReq.getString());

        // Failures and errors are silent, so the view is not told and the row stays as it was.
        DataModel.request(new CommLikeModel())
                .params(baseReq)
                .execute(new Callback<String>() {
            @Override
            public void onSuccess(String object, String result) {
                showToast(object);
                getView().setCommLikeResult(positon, true);
            }

            @Override
            public void onFailure(String object) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 取消评论点赞
     */
    public void postCommNoLike(String comment_id, int positon) {
        // Mirrors postCommLike with the same key and a different model; on success the view gets
        // false for the same position.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("comment_id", comment_id);

        LogUtils.e("取消评论点赞==>" + baseReq.getString());

        DataModel.request(new UnCommLikeModel())
                .params(baseReq)
                .execute(new Callback<Object>() {
            @Override
            public void onSuccess(String object, Object result) {
                showToast(object);
                getView().setCommLikeResult(positon, false);
            }

            @Override
            public void onFailure(String object) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }
}
