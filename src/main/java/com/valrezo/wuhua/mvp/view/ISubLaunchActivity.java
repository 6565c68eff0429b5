/*
 * Contract driven by SubLaunchPresenter: setTypesData from getTypes, setLists for each page, and
 * noData after a list failure or error.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;

public interface ISubLaunchActivity extends BaseView {
    void setTypesData(TypesBean bean);

    void setLists(HomePageBean bean);

    void noData();
}
