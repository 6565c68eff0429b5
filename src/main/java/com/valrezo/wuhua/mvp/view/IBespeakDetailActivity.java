/*
 * View contract for a booking screen, told through bespeakResult once booking completes.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;

public interface IBespeakDetailActivity extends BaseView {
    void bespeakResult();
}
