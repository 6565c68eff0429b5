/*
 * Home screen callbacks for banner data, type data and list pages, plus a noData signal when a
 * list can't be shown.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.BannerBean;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;

public interface IHomePageFragment extends BaseView {
    void setBannerData(BannerBean bean);

    void setTypesData(TypesBean bean);

    void setLists(HomePageBean bean);

    void noData();
}
