/*
 * Callbacks for a detail screen: SubDetailNumBean join data, a notice after joining, and
 * SubDetailBean content.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.SubDetailBean;
import com.valrezo.wuhua.bean.SubDetailNumBean;

public interface ISubDetailActivity extends BaseView {
    void setJoinData(SubDetailNumBean result);

    void joinResult();

    void setData(SubDetailBean bean);
}
