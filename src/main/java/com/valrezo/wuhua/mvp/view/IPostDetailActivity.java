/*
 * Post detail callbacks: the post body, pages of comments, noDate for an empty list, a like result
 * for one position, and two result notices that take no data.
 */
package com.valrezo.wuhua.mvp.view;

import com.valrezo.wuhua.base.BaseView;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.bean.PostDetailBean;

public interface IPostDetailActivity extends BaseView {
    void setPostsDetail(PostDetailBean bean);

    void setCommonList(CommentBean bean);

    void noDate();

    void setCommLikeResult(int position, boolean type);

    void setResult();

    void setCommResult();
}
