/*
 * Loads a paged list for the ILaunchFragment view, sending the device position read from SPUtils
 * and cached in two fields once found.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.LaunchBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.LaunchModel;
import com.valrezo.wuhua.mvp.view.ILaunchFragment;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.SPUtils;

public class LaunchPresenter extends BasePresenter<ILaunchFragment> {

    /**
     * 0 means not loaded. A zero in either field triggers a fresh read from SPUtils on the next
     * call.
     */
    private double lat=0, log=0;
    public void getData(int page){
        // Both stored strings must be non-empty before parsing. There is no try block here, so a
        // non-numeric value throws to the caller.
        if ((lat==0||log==0)&&(!SPUtils.getString(getView().getContext(),"latitude").equals("")&!SPUtils.getString(getView().getContext(),"longitude").equals(""))){
            lat=Double.parseDouble(SPUtils.getString(getView().getContext(),"latitude"));
            log=Double.parseDouble(SPUtils.getString(getView().getContext(),"longitude"));
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", page+"");
        baseReq.setKey("page_size", "10");
        // Sent as longitude then latitude, for example "121.5,31.2", or "0.0,0.0" when nothing is
        // stored.
        baseReq.setKey("position", log + "," + lat);

        LogUtils.e("约战==>"+baseReq.getString());

        DataModel.request(new LaunchModel())
                .params(baseReq)
                .execute(new Callback<LaunchBean>() {

                    @Override
                    public void onSuccess(String message, LaunchBean data) {
                        hideLoading();
                        getView().setData(data);
                    }

                    // Failure hides the indicator and switches the view to its no-data state.
                    // onError takes the same path.
                    @Override
                    public void onFailure(String message) {
                        hideLoading();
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
