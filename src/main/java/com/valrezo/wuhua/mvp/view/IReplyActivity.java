/*
 * Reply screen callbacks, a subset of IPostDetailActivity: the comment list, noDate, a like result
 * for one position, and setResult.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.CommentBean;

public interface IReplyActivity extends BaseView {
    void setCommonList(CommentBean bean);

    void noDate();

    void setCommLikeResult(int position, boolean type);

    void setResult();
}
