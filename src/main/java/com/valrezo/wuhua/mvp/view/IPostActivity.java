/*
 * Callbacks for a posting screen: a notice after a post succeeds, and TypeSelectRegionBean region
 * data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;

public interface IPostActivity extends BaseView {
    void postsSuccessResult();
    void getRegionResult(TypeSelectRegionBean result);

}
