/*
 * Settings screen contract with a single onLogout callback that takes no data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;

public interface ISetUpActivity extends BaseView {
    void onLogout();
}
