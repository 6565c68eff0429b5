/*
 * Splash screen contract that receives SystemBean data through intentType.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.SystemBean;

public interface ISplashActivity extends BaseView {
    void intentType(SystemBean result);
}
