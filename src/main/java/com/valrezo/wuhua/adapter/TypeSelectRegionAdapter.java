/*
 * Lists region options by name. Items with select set show img_select and colorNavBar text; other
 * items hide the mark and use medium gray. This adapter never changes select; taps on rly_click
 * are passed on for the host to update the data and refresh.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TypeSelectRegionAdapter extends BaseQuickAdapter<TypeSelectRegionBean.DataBean, BaseViewHolder> {
    private Context context;

    public TypeSelectRegionAdapter(Context context, int layoutResId, @Nullable List<TypeSelectRegionBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSelectRegionBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getName());
        // Taps reach the adapter's OnItemChildClickListener, where the host can flip select and
        // notify a change.
        helper.addOnClickListener(R.id.rly_click);

        // Both properties are written in each branch so the look depends only on the current item,
        // not on the recycled view's past.
        if (item.isSelect()) {
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorNavBar));
        } else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));

        }

    }
}
