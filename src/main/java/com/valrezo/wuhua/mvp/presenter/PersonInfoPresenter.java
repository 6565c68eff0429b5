/*
 * Loads another member's profile and follows or unfollows that member, each request keyed by
 * member_id. When loading the profile, a failure or error shows a toast. Follow and unfollow
 * report to the view only on success, and both use the same setResult call, so setResult alone
 * does not say which of the two succeeded.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.PersonInfoBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.FollowModel;
import com.valrezo.wuhua.mvp.model.PersonInfoModel;
import com.valrezo.wuhua.mvp.model.UnFollowModel;
import com.valrezo.wuhua.mvp.view.IPersonInfoActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoActivity> {

    public void getPersonInfo(String memberId) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", memberId);
        DataModel.request(new PersonInfoModel())
                .params(baseReq)
                .execute(new Callback<PersonInfoBean>() {
                    @Override
                    public void onSuccess(String msg, final PersonInfoBean result) {
                        getView().setPersonInfoData(result);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {
                        // Errors reuse onFailure, so the user sees a generic request-failed toast.
                        onFailure("请求失败");
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    public void postFollow(String memberId) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", memberId);
        LogUtils.e("帖子点赞==>" + baseReq.getString());
        DataModel.request(new FollowModel())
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

                    // Errors and failures leave the view untouched, so setResult is not called and
                    // the follow state on screen stays as it was.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    public void postNoFollow(String memberId) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", memberId);
        LogUtils.e("帖子点赞==>" + baseReq.getString());
        DataModel.request(new UnFollowModel())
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

                    // As with follow, errors and failures do nothing here.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
