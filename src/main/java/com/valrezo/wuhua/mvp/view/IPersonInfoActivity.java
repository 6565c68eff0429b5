/*
 * Callbacks for a personal info screen: PersonInfoBean data in, and setResult, which takes no
 * arguments.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.PersonInfoBean;

public interface IPersonInfoActivity extends BaseView {
    void setPersonInfoData(PersonInfoBean bean);
    void setResult();
}
