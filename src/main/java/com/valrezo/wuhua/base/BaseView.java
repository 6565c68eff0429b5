/*
 * Implemented by BaseActivity and BaseFragment; presenters use it for context, toasts and the
 * loading indicator.
 */
package com.valrezo.wuhua.base;

import android.content.Context;

public interface BaseView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}
