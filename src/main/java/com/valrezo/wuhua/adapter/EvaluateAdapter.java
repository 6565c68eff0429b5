/*
 * Shows selectable evaluation tags: each row's label is a tag whose selected state and text color
 * follow the item's select flag, and taps on the tag go to the item-child click listener.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.EvaluateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.DataBean, BaseViewHolder> {

    private Context context;

    public EvaluateAdapter(Context context, int layoutResId, @Nullable List<EvaluateBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_tag);
        helper.setText(R.id.tv_tag,item.getLabel());

        // Selected tags get white text and unselected ones medium gray, with the view's selected
        // state set alongside; setting both ways keeps a recycled row from showing a stale choice.
        if (item.isSelect()){
            helper.getView(R.id.tv_tag).setSelected(true);
            ((TextView) helper.getView(R.id.tv_tag)).setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else {
            helper.getView(R.id.tv_tag).setSelected(false);
            ((TextView) helper.getView(R.id.tv_tag)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));

        }

    }

}
