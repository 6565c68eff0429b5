/*
 * Validates a field-booking form and, if the time, contact name and phone are filled in, submits
 * it through FieldBespeakModel. It tells IBespeakDetailActivity once the server accepts the
 * booking.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.FieldBespeakModel;
import com.valrezo.wuhua.mvp.view.IBespeakDetailActivity;
import com.valrezo.wuhua.utils.LogUtils;

public class BespeakDetailPresenter extends BasePresenter<IBespeakDetailActivity> {
    /**
     * Checks run in the order time, name, mobile, and the first empty one shows its prompt and
     * returns before any loading indicator appears. site and fieldId are not checked, and a null
     * among the three checked arguments throws NullPointerException from length().
     */
    public void bespeak(String site, String fieldId, String bespeakTime, String name, String mobile) {
        if (bespeakTime.length() == 0) {
            showToast("请选择预约的场地");
            return;
        }

        if (name.length() == 0) {
            showToast("请输入联系人");
            return;
        }
        if (mobile.length() == 0) {
            showToast("请输入联系电话");
            return;
        }
        showLoading();
        BaseReq params = new BaseReq();
        params.setKey("uuid", MyApplication.UUID);
        params.setKey("site_id", site);
        params.setKey("field_id", fieldId);
        params.setKey("bespeak_time", bespeakTime);
        params.setKey("name", name);
        params.setKey("mobile", mobile);
        params.setKey("type", "1");
        LogUtils.e("场地预约==》" +params.getString());
        // hideLoading runs after each of the three callbacks, since onError sends a fixed message
        // through onFailure; the view's bespeakResult is called only on success.
        DataModel.request(new FieldBespeakModel()).params(params).execute(new Callback<String>() {
            @Override
            public void onSuccess(String message, String data) {
                showToast(message);
                hideLoading();
                getView().bespeakResult();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                onFailure("请求失败");
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
