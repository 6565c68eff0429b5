/*
 * Lists evaluation options by name. Items whose select flag is set show img_select and colorNavBar
 * text; the rest have the mark hidden and medium gray text. Selection is only read here, and the
 * rly_click tap is registered so the host can change the flags and refresh.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.EvaluateSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TypeSelectEvaluateAdapter extends BaseQuickAdapter<EvaluateSelectBean, BaseViewHolder> {
    private Context context;

    public TypeSelectEvaluateAdapter(Context context, int layoutResId, @Nullable List<EvaluateSelectBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateSelectBean item) {
        // The name is set unconditionally before the selection styling below.
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.rly_click);

        // Both visibility and color are reset in each branch, so recycled rows keep no leftover
        // highlight.
        if (item.isSelect()) {
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorNavBar));
        } else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));

        }

    }
}
