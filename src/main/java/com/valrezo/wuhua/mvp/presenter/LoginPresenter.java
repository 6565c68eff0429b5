/*
 * Validates a mobile number, requests an SMS verification code and logs the user in, reporting to
 * the ILoginActivity view. getVerify and login apply the same number check: non-empty, 11
 * characters after trimming, and a leading '1'. login sends the JPush registration ID with the
 * credentials, and UserUtil.loginSuccess receives a successful response before the view is told.
 * verifyCode keeps the code returned to getVerify, while login sends the code the user typed.
 */
package com.valrezo.wuhua.mvp.presenter;

import android.app.Activity;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.bean.VerifyBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LoginModel;
import com.valrezo.wuhua.mvp.model.VerifyModel;
import com.valrezo.wuhua.mvp.view.ILoginActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.TimeUtil;
import com.valrezo.wuhua.utils.UserUtil;

public class LoginPresenter extends BasePresenter<ILoginActivity> {

    /**
     * Holds the first entry of the last verification response, and is set only when that list is
     * non-empty.
     */
    private String verifyCode;

    public void getVerify(Activity activity, TextView button, String mobile) {
        if (mobile.length() == 0) {
            showToast("手机号不能为空");
            return;
        }
        // For example, "12345678901" passes (11 characters with a leading 1), while "2345678901"
        // fails on both counts.
        if (mobile.trim().length() != 11 || !mobile.substring(0,1).equals("1")) {
            showToast("手机号格式不正确");
            return;
        }

        // The button countdown starts as soon as the number passes validation, before the request
        // is sent, so it runs even if the request later fails.
        TimeUtil.CountDownTime(activity, button);

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("mobile", mobile);
        baseReq.setKey("type", "login");

        if (isViewAttached()&&baseReq!=null) {
            DataModel.request(new VerifyModel())
                    .params(baseReq, false)
                    .execute(new Callback<VerifyBean>() {
                        @Override
                        public void onSuccess(String message, VerifyBean data) {
                            showToast("已发送验证码");
                            // Only the first element is kept. An empty list leaves verifyCode
                            // unchanged and fills nothing in.
                            if (data.getData().size() > 0) {
                                verifyCode = data.getData().get(0).toString();
                                //测试账号自动填入验证码
                                if (mobile.equals("13800000000")){
                                    getView().setVerify(verifyCode);

                                }
                            }
                        }
                        @Override
                        public void onFailure(String message) {
                            showToast(message);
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

        /**
         * Checks the number and then the code length, stopping at the first failure with a prompt.
         * Only after both checks pass does it show the indicator and send the request.
         */
        public void login (String mobile, String verify){
            LogUtils.e("mobile==>" + mobile);

            if (mobile.length() == 0) {
                showToast("请输入正确的手机号");
                return;
            }
            if (mobile.trim().length() != 11 || !mobile.substring(0,1).equals("1")) {
                showToast("请输入正确的手机号");
                return;
            }
            // Only the length is checked here, so any 6 characters go on to the request.
            if (verify.length() != 6) {
                showToast("请输入6位正确验证码");
                return;
            }

            showLoading();
            BaseReq baseReq = new BaseReq();
            baseReq.setKey("mobile", mobile);
            baseReq.setKey("verify", verify);
            baseReq.setKey("registration_id", JPushInterface.getRegistrationID(getView().getContext()));
            // device_type is sent as the fixed value "2", next to the JPush registration ID read
            // with the view's context.
            baseReq.setKey("device_type", "2");

            if (isViewAttached()) {
                DataModel.request(new LoginModel())
                        .params(baseReq)
                        .execute(new Callback<UserBean>() {
                            @Override
                            public void onSuccess(String message, UserBean data) {
                                // UserUtil.loginSuccess gets the response data before setLogin is
                                // called and before the indicator is hidden.
                                UserUtil.loginSuccess(getView().getContext(), data);
                                showToast(message);
                                getView().setLogin();
                                hideLoading();
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(message);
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
}
