/*
 * Contract for a profile tab with one callback, editInfoResult, that takes no data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;

public interface IMyFragment extends BaseView {
    void editInfoResult();
}
