/*
 * Fetches one page of messages, 10 per page, and hands it to the news screen. Failures, and errors
 * routed through onFailure, only call noData; they show no toast, and no loading indicator is
 * used.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.NewsBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.NewsModel;
import com.valrezo.wuhua.mvp.view.INewsActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class NewsPresenter extends BasePresenter<INewsActivity> {

    /**
     * page is sent as text, so page 3 becomes "3".
     */
    public void getNews(int page) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", "10");
        LogUtils.e("消息==>" + baseReq.getString());
        DataModel.request(new NewsModel())
                .params(baseReq)
                .execute(new Callback<NewsBean>() {
                    @Override
                    public void onSuccess(String msg, final NewsBean result) {
                         getView().setData(result);
                    }

                    @Override
                    public void onFailure(String msg) {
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
}
