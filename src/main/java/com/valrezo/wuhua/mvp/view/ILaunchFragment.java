/*
 * Screen contract taking LaunchBean data through setData, or a noData signal.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.LaunchBean;

public interface ILaunchFragment extends BaseView {
    void setData(LaunchBean bean);

    void noData();
}
