/*
 * Binds each MyWarBean.DataBean to one row showing the time, the venue, a read-only star rating
 * and a tv_evaluate action button. The button's text and background come from the item's state_id
 * and its can_cancel and can_evaluate flags. The mType string given at construction picks one of
 * two row variants: "1" shows a contact name with a mobile number, and any other value shows the
 * initiator's nickname with its own button labels. Taps on tv_evaluate and lly_left are registered
 * so the owner's item-child listener receives them.
 */
package com.valrezo.wuhua.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.MyWarBean;
import com.valrezo.wuhua.wrideg.StarBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyWarAdapter extends BaseQuickAdapter<MyWarBean.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life and read on every bind; it must be non-null because equals is
     * called on it.
     */
    private String mType;

    public MyWarAdapter(String type, int layoutResId, @Nullable List<MyWarBean.DataBean> data) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWarBean.DataBean item) {
        // Registering these views hands their taps to the adapter's OnItemChildClickListener
        // instead of the row's item click.
        helper.addOnClickListener(R.id.tv_evaluate)
                .addOnClickListener(R.id.lly_left);
        // getStarts, read two lines below, must hold numeric text such as "4.5", because
        // Float.parseFloat throws on null or non-numeric input.
        helper.setText(R.id.tv_time, "时间：" + item.getDate() + " " + item.getTime())
                .setText(R.id.tv_address, "场地:" + item.getSite_name());
        ((StarBar) helper.getView(R.id.starBar)).setIsOnTouch(false);
        ((StarBar) helper.getView(R.id.starBar)).setStarMark(Float.parseFloat(item.getStarts()));
        // Only the exact string "1" selects the contact variant; for example "01" falls through to
        // the initiator branch.
        if (mType.equals("1")) {
            helper.setText(R.id.tv_name, "联系人：" + item.getName() + "  " + item.getMobile());
            // getState_id must be non-null. A state_id other than "1", "2" or "3" sets nothing
            // here, so the button keeps whatever text and background it already had.
            if (item.getState_id().equals("1")) {
                // can_cancel is checked before can_evaluate, so an item with both flags set shows
                // "取消预约".
                if (item.isCan_cancel()) {
                    ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_green_13r);
                    ((TextView) helper.getView(R.id.tv_evaluate)).setText("取消预约");
                } else {
                    // Both branches use the same background; they differ only in whether the label
                    // is the fixed "去评价" or the item's own state text.
                    if (item.isCan_evaluate()) {
                        ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_yes);
                        ((TextView) helper.getView(R.id.tv_evaluate)).setText("去评价");
                    } else {
                        ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_yes);
                        ((TextView) helper.getView(R.id.tv_evaluate)).setText(item.getState());
                    }
                }
            } else if (item.getState_id().equals("2")) {
                ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_no);
                ((TextView) helper.getView(R.id.tv_evaluate)).setText("已评价");
            } else if (item.getState_id().equals("3")) {
                ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_no);
                ((TextView) helper.getView(R.id.tv_evaluate)).setText("已取消");
            }

        } else {
            // This variant has no state_id "2" branch; state "1" offers cancel or "查看" and state
            // "3" shows "已取消".
            helper.setText(R.id.tv_name, "发起人：" + item.getNickname());
            if (item.getState_id().equals("1")) {
                if (item.isCan_cancel()) {
                    ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_green_13r);
                    ((TextView) helper.getView(R.id.tv_evaluate)).setText("取消约战");
                } else {
                    ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_yes);
                    ((TextView) helper.getView(R.id.tv_evaluate)).setText("查看");
                }
            } else if (item.getState_id().equals("3")) {
                ((TextView) helper.getView(R.id.tv_evaluate)).setBackgroundResource(R.drawable.shape_evaluate_no);
                ((TextView) helper.getView(R.id.tv_evaluate)).setText("已取消");
            }
        }


    }
}
