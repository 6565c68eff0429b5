/*
 * Callbacks for a community list screen: pages of posts, a result for one position with a message
 * and flag, an empty signal, and region data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;

public interface ICommunityFragment extends BaseView {

    void setPostListData(CommunityBean bean);

    void setResult(int position,String result, boolean type);

    void noData();

    void getRegionResult(TypeSelectRegionBean result);
}
