/*
 * Login screen callbacks: a string result from setVerify, and setLogin once login completes.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;

public interface ILoginActivity extends BaseView {
    void setVerify(String result);

    void setLogin();
}
