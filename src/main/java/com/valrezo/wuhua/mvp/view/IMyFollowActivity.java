/*
 * Follow list callbacks: MyFollowBean pages, an empty signal, and a boolean result for one
 * position.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.MyFollowBean;

public interface IMyFollowActivity extends BaseView {
    void setListData(MyFollowBean bean);

    void noData();

    void setFollowResult(int position, boolean type);
}
