/*
 * Lists booked time-slot entries, one row per entry, showing a venue number and the slot text; the
 * rows only display and register no click targets.
 */
package com.valrezo.wuhua.adapter;

import android.support.annotation.Nullable;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BespeakDetailAdapter extends BaseQuickAdapter<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean, BaseViewHolder> {


    public BespeakDetailAdapter(int layoutResId, @Nullable List<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean item) {

        // The venue number comes from the row's layout position, not from the data, so it follows
        // 1-based list order: the first row reads "场地1" and the third "场地3".
        helper.setText(R.id.tv_num, "场地" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_time, StringUtil.getLastIndexInSymbol(item.getBespeak(), "_")
                + "  " + item.getTime_slot());

    }
}
