/*
 * Lists report reasons by name and shows img_type only on items whose select flag is set, marking
 * the chosen reason.
 */
package com.valrezo.wuhua.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.ReportTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 举报Adapter
 */
public class ReportAdapter extends BaseQuickAdapter<ReportTypeBean.DataBean, BaseViewHolder> {

    public ReportAdapter(int layoutResId, @Nullable List<ReportTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeBean.DataBean item) {
        // rly_click is registered as a child click so the host can change the select flags and
        // refresh the list; this adapter only reads them.
        helper.addOnClickListener(R.id.rly_click)
                .setText(R.id.tv_name, item.getName());

        // Visibility is set in both branches because rows are recycled.
        if (item.isSelect()) {
            helper.getView(R.id.img_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_type).setVisibility(View.GONE);


        }


    }
}
