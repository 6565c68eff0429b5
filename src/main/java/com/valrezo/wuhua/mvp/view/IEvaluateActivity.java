/*
 * Callbacks for an evaluation screen: EvaluateBean data through setLabsls, a completion notice,
 * and an existing evaluation's detail.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.EvaluateBean;
import com.valrezo.wuhua.bean.EvaluateDetailBean;

public interface IEvaluateActivity extends BaseView {
    void setLabsls(EvaluateBean result);

    void evaluateResult();

    void setEvaluateDetail(EvaluateDetailBean bean);
}
