/*
 * Fetches the home screen's banner, category types and paged venue list, and hands each result to
 * the IHomePageFragment view. The three requests are independent: getBanner and getTypes only fill
 * their own sections, while getLists drives the loading indicator and the empty state. getLists
 * reads the stored device coordinates through SPUtils and caches them in two fields so later pages
 * reuse them.
 */
package com.valrezo.wuhua.mvp.presenter;

import com.valrezo.wuhua.base.BasePresenter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.BannerBean;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.BannerModel;
import com.valrezo.wuhua.mvp.model.ListsModel;
import com.valrezo.wuhua.mvp.model.TypesModel;
import com.valrezo.wuhua.mvp.view.IHomePageFragment;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.SPUtils;

public class HomePagePresenter extends BasePresenter<IHomePageFragment> {

    /**
     * Cached latitude and longitude, where 0 means not loaded yet. A zero in either field makes
     * getLists read SPUtils again.
     */
    private double lat=0, log=0;

    /**
     * Requests page 1 only. Success fills the banner without touching the loading indicator, while
     * failure hides it.
     */
    public  void getBanner(){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", "1");

        DataModel.request(new BannerModel())
                .params(baseReq)
                .execute(new Callback<BannerBean>() {

                    @Override
                    public void onSuccess(String message, BannerBean data) {
                        getView().setBannerData(data);
                    }

                    @Override
                    public void onFailure(String message) {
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

    /**
     * Follows the same pattern as getBanner for the category types: one page-1 request, where
     * success sets the data and failure hides the indicator.
     */
    public void getTypes(){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("page", "1");

        DataModel.request(new TypesModel())
                .params(baseReq)
                .execute(new Callback<TypesBean>() {

                    @Override
                    public void onSuccess(String message, TypesBean data) {
                        getView().setTypesData(data);
                    }

                    @Override
                    public void onFailure(String message) {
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

    /**
     * Builds a filtered, paged query. keywords, area and orders are optional and each is sent only
     * when non-empty, while type, page and a page size of 10 are always sent.
     */
    public void getLists(String type, int page, String  keywords, String area, String orders, String sort){
        if (lat==0||log==0){
            try {
                // Both stored strings must be non-empty before parsing. A non-numeric value is
                // caught below and logged, and any field not yet parsed stays at 0, so the read is
                // tried again on the next call.
                if(SPUtils.getString(getView().getContext(),"latitude").length()>0&&SPUtils.getString(getView().getContext(),"longitude").length()>0){
                    lat= Double.parseDouble(SPUtils.getString(getView().getContext(),"latitude"));
                    log=Double.parseDouble(SPUtils.getString(getView().getContext(),"longitude"));
                }
            } catch (Exception e){
                LogUtils.e("errno==>"+e.toString());
            }
        }
        BaseReq baseReq = new BaseReq();
        if (keywords.length()>0)baseReq.setKey("keywords", keywords);
        if (area.length()>0)baseReq.setKey("area", area);
        // sort is sent only together with a non-empty orders, whatever its own value.
        if (orders.length()>0) {
            baseReq.setKey("orders", orders);
            baseReq.setKey("sort", sort);
        }
        baseReq.setKey("type", type);
        baseReq.setKey("page", page+"");
        baseReq.setKey("page_size", "10");
        // Longitude comes first: with lat 31.2 and log 121.5 the value is "121.5,31.2". With no
        // stored coordinates it is "0.0,0.0".
        baseReq.setKey("position", log + "," + lat);

        LogUtils.e("场馆列表==>"+baseReq.getString());

        DataModel.request(new ListsModel())
                .params(baseReq)
                .execute(new Callback<HomePageBean>() {

                    @Override
                    public void onSuccess(String message, HomePageBean data) {
                        hideLoading();
                        getView().setLists(data);
                    }

                    // Failure hides the indicator and asks the view to show its no-data state.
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
