/*
 * Builds a two-level schedule: each parent row shows a time and holds a nested vertical list of
 * FieldDetialchildAdapter entries for that time's slots. A tap on a child's tv_name is relayed
 * through OnChildItemClick as a pair of positions, parent row first and then the child within it,
 * so the host can locate the exact slot in its data.
 */
package com.valrezo.wuhua.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FieldDetialParentAdapter extends BaseQuickAdapter<FieldDetailListBean.DataBeanX.TimeSlotBean, BaseViewHolder> {


    /**
     * Replaced on every bind, so it refers only to the child adapter of the last bound row.
     */
    private FieldDetialchildAdapter fieldDetialchildAdapter;

    private Context context;
    /**
     * Stays null until setOnChildClickItem is called; a tv_name tap before then ends in a
     * NullPointerException inside the relay below.
     */
    private OnChildItemClick onChildItemClick;

    public FieldDetialParentAdapter(Context context, int layoutResId, @Nullable List<FieldDetailListBean.DataBeanX.TimeSlotBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnChildClickItem(OnChildItemClick onChildItemClick) {
        this.onChildItemClick = onChildItemClick;
    }


    @Override
    protected void convert(BaseViewHolder helper, FieldDetailListBean.DataBeanX.TimeSlotBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        // Each bind makes a new layout manager and child adapter, because a recycled row's inner
        // list must show this time's slots.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.rv_child)).setLayoutManager(layoutManager);
        fieldDetialchildAdapter = new FieldDetialchildAdapter(context, R.layout.item_field_detial_child, item.getData());
        ((RecyclerView) helper.getView(R.id.rv_child)).setAdapter(fieldDetialchildAdapter);

        ((RecyclerView) helper.getView(R.id.rv_child)).setHasFixedSize(true);
        ((RecyclerView) helper.getView(R.id.rv_child)).setNestedScrollingEnabled(false);

        fieldDetialchildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                // The parent position is read from the holder at click time; tapping the second
                // slot of the third row reports (2, 1).
                if (id == R.id.tv_name) {
                    onChildItemClick.OnChildClickItem(helper.getLayoutPosition(), position);
                }

            }
        });

    }


    public interface OnChildItemClick {
        void OnChildClickItem(int parentPosition, int position);
    }

}
