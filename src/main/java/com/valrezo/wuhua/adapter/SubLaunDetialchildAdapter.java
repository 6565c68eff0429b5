/*
 * Renders each bookable unit inside a time slot as a tv_name label in one of two looks. A unit
 * that is reserved or cannot be selected shows "约满", unselected, in medium gray. Otherwise it
 * shows "预约", selected, in white. img_s appears only on units whose check flag is set, and the
 * tv_name tap is registered so SubLaunDetialParentAdapter can forward it.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 马上预约 children adapter
 */
public class SubLaunDetialchildAdapter extends BaseQuickAdapter<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean, BaseViewHolder> {
    /**
     * Used to resolve the text colors from resources on each bind.
     */
    private Context context;


    public SubLaunDetialchildAdapter(Context context, int layoutResId, @Nullable List<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean item) {

        // The tap is registered even on full units, so their taps still reach the listener and
        // filtering is left to the receiver.
        helper.addOnClickListener(R.id.tv_name);

        //被预约
        if (item.isIs_reserved()) {
            // A reserved unit reads as full regardless of can_select; setSelected(false) puts
            // tv_name in its unselected drawable state.
            helper.setText(R.id.tv_name, "约满");
            ((TextView) helper.getView(R.id.tv_name)).setSelected(false);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));
        } else {
            //不可预约
            if (!item.isCan_select()) {
                // Same look as a reserved unit, so the two cases look identical to the user.
                helper.setText(R.id.tv_name, "约满");
                ((TextView) helper.getView(R.id.tv_name)).setSelected(false);
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorMediumGray));

            } else {
                //可预约
                helper.setText(R.id.tv_name, "预约");
                ((TextView) helper.getView(R.id.tv_name)).setSelected(true);
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.colorWhite));

            }
        }
        // The check mark does not depend on availability, so a full unit with check set still
        // shows img_s.
        if (item.isCheck()) {
            //选择预约
            helper.getView(R.id.img_s).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_s).setVisibility(View.GONE);

        }
    }
}
