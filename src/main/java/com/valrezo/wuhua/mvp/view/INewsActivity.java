/*
 * News screen contract: NewsBean data through setData, or a noData signal.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.NewsBean;

public interface INewsActivity extends BaseView {
    void setData(NewsBean bean);

    void noData();
}
