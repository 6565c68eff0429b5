/*
 * Handles logging out from a settings screen. setLogout asks for confirmation in a CenterDialog
 * and then calls postLogout. postLogout sends the stored user's uuid to the logout model and, on
 * success, clears the local login state before telling the view.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.dialog.BaseDialog;
import com.valrezo.wuhua.dialog.CenterDialog;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LogoutModel;
import com.valrezo.wuhua.mvp.view.ISetUpActivity;
import com.valrezo.wuhua.utils.SPUtils;
import com.valrezo.wuhua.utils.UserUtil;

public class SetUpPresenter extends BasePresenter<ISetUpActivity> {

    /**
     * 注销
     */
    public void setLogout() {
        // The click handler ignores select and always calls postLogout.
        new CenterDialog(getView().getContext(), "确定退出程序", new BaseDialog.OnDialogClick() {
            @Override
            public void dialogClick(int select) {
                postLogout();
            }
        }).show();
    }

    /***
     * 退出登录
     */
    public void postLogout() {
        showLoading();

        // Reads the user object saved under "userobject"; its data supplies the uuid sent below.
        UserBean userBean = SPUtils.getObject(getView().getContext(), "userobject", UserBean.class);

        BaseReq req = new BaseReq();
        req.setKey("uuid", userBean.getData().getUuid());

        // If the view is no longer attached, no request is sent.
        if (isViewAttached()) {
            DataModel.request(new LogoutModel())
                    .params(req)
                    .execute(new Callback<String>() {
                        @Override
                        public void onSuccess(String object, String result) {
                            // Local logout runs before the toast and onLogout, so the view is
                            // already logged out when it is notified.
                            UserUtil.loginOut(getView().getContext());

                            showToast(object);
                            getView().onLogout();
                            hideLoading();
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
                            // Errors go through onFailure, which shows a fixed text and hides
                            // loading.
                            onFailure("请求失败");
                        }
                    });
        }

    }
}
