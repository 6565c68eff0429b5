/*
 * Screen contract for MyWarBean data, an empty-list signal, and a notice after a cancel.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.MyWarBean;

public interface IMyWarActivity extends BaseView {
    void setData(MyWarBean bean);

    void noData();

    void cancelResult();
}
