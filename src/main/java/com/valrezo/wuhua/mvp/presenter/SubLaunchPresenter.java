/*
 * Loads the category types and pages of venue lists for a screen, sending optional filters and a
 * position. The lat and log fields cache the coordinates read from SPUtils. Each list request
 * carries that position as "longitude,latitude". A success delivers the page to the view, and a
 * failure or error calls noData.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.ListsModel;
import com.valrezo.wuhua.mvp.model.TypesModel;
import com.valrezo.wuhua.mvp.view.ISubLaunchActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.SPUtils;

public class SubLaunchPresenter extends BasePresenter<ISubLaunchActivity> {

    /**
     * A value of 0.0 means no position is cached yet; the next getLists retries reading it from
     * storage.
     */
    private double lat = 0.0;
    private double log = 0.0;

    /**
     * Always requests page 1, and on success it does not hide loading.
     */
    public void getTypes() {

        BaseReq req = new BaseReq();
        req.setKey("page", "1");

        DataModel.request(new TypesModel()).params(req)
                .execute(new Callback<TypesBean>() {
                    @Override
                    public void onSuccess(String message, TypesBean result) {
                        getView().setTypesData(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        onFailure("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getLists(String type, int page, String keyword, String area, String orders, String sort) {
        // Take the saved location when no position has been cached yet
        if ((lat == 0.0 || log == 0.0) && (!SPUtils.getString(getView().getContext(), "latitude").equals(""))
                & (!SPUtils.getString(getView().getContext(), "longitude").equals(""))) {
            // The cache is refilled only while a coordinate is still 0.0, so once both are set,
            // later saved changes are not reread.
            lat = Double.parseDouble(SPUtils.getString(getView().getContext(), "latitude"));
            log = Double.parseDouble(SPUtils.getString(getView().getContext(), "longitude"));
        }
        BaseReq req = new BaseReq();

        // keyword, area and orders must not be null; empty strings leave their keys out of the
        // request.
        if (keyword.length() > 0) {
            req.setKey("keywords", keyword);
        }
        if (area.length() > 0) {
            req.setKey("area", area);
        }

        if (orders.length() > 0) {
            // sort is sent only together with orders and is ignored when orders is empty.
            req.setKey("orders", orders);
            req.setKey("sort", sort);
        }
        req.setKey("type", type);
        req.setKey("page", page + "");
        req.setKey("page_size", "10");
        // For example, with lat 30.5 and log 114.3 this sends "114.3,30.5"; with nothing cached it
        // sends "0.0,0.0".
        req.setKey("position", log + "," + lat);
        LogUtils.e("场馆列表111==>" + req.getString());
        DataModel.request(new ListsModel()).params(req)
                .execute(new Callback<HomePageBean>() {
                    @Override
                    public void onSuccess(String message, HomePageBean result) {
                        hideLoading();
                        getView().setLists(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        getView().noData();
                    }

                    @Override
                    public void onError() {
                        // Errors reach noData through onFailure, so the view shows an empty state
                        // for both cases.
                        onFailure("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
