/*
 * Collection list callbacks with the same list, per-position result and noData methods as
 * ICommunityFragment, but no region data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.CommunityBean;

public interface IMyCollectionActivity extends BaseView {

    void setPostListData(CommunityBean bean);

    void setResult(int position,String result, boolean type);

    void noData();
}
