/*
 * Contract driven by SubLaunDetailPresenter: getFieldDetail comes first, then getFieldDetailList
 * from the chained request, and bespeakResult after a booking succeeds.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.bean.FieldDetialBean;

public interface ISubLaunDetailActivity extends BaseView {
    void getFieldDetail(FieldDetialBean bean);

    void bespeakResult();

    void getFieldDetailList(FieldDetailListBean result);
}
