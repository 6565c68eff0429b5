/*
 * Fills each news row with the item's creation time, title and content text, with no click
 * handling or image loading.
 */
package com.valrezo.wuhua.adapter;

import android.support.annotation.Nullable;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.NewsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//新闻adapter
public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean item) {
        // The values go in as received, so created_at appears exactly as the data holds it.
        helper.setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());

    }
}
