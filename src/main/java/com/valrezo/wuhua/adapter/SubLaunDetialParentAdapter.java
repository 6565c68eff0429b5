/*
 * Builds a two-level slot table in which each parent row is a TimeSlotBean: its time label sits
 * above a nested vertical RecyclerView of that slot's child items. Every bind creates a fresh
 * SubLaunDetialchildAdapter for the nested list and listens for taps on its tv_name. A tap is
 * forwarded through OnChildItemClick with the parent row's layout position and the child position,
 * so the host can reach the entry as data.get(parent).getData().get(child).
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

/**
 * 马上预约 adapter
 */
public class SubLaunDetialParentAdapter extends BaseQuickAdapter<FieldDetailListBean.DataBeanX.TimeSlotBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds only the adapter from the most recent convert call; each row's nested list keeps its
     * own instance through setAdapter.
     */
    private SubLaunDetialchildAdapter subLaunDetialchildAdapter;
    /**
     * Must be set through setOnChildClickItem before any child tv_name is tapped, because the
     * child listener calls it without a null check.
     */
    private OnChildItemClick onChildItemClick;

    public SubLaunDetialParentAdapter(Context context, int layoutResId, @Nullable List<FieldDetailListBean.DataBeanX.TimeSlotBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Can be set at any time before a tap, since the child listeners read the field when the tap
     * happens.
     */
    public void setOnChildClickItem(OnChildItemClick onChildClickItem) {
        onChildItemClick = onChildClickItem;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FieldDetailListBean.DataBeanX.TimeSlotBean item) {
        helper.setText(R.id.tv_time, item.getTime());

        // The layout manager is built with the base class's mContext, while the child adapter gets
        // the context given to the constructor.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.rv_child)).setLayoutManager(manager);
        // A new child adapter is built on every bind, including rebinds of recycled rows, so the
        // nested list always shows this item's getData().
        subLaunDetialchildAdapter = new SubLaunDetialchildAdapter(context, R.layout.item_sublaunch_detial_child, item.getData());
        ((RecyclerView) helper.getView(R.id.rv_child)).setAdapter(subLaunDetialchildAdapter);
        ((RecyclerView) helper.getView(R.id.rv_child)).setHasFixedSize(true);
        ((RecyclerView) helper.getView(R.id.rv_child)).setNestedScrollingEnabled(false);

        // Each new child adapter gets its own listener that captures this row's holder.
        subLaunDetialchildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on tv_name are forwarded, because that is the one child view the child
                // adapter registers.
                if (view.getId() == R.id.tv_name) {
                    // getLayoutPosition is read when the tap happens, not at bind time; for
                    // example, tapping child 2 under parent row 0 sends (0, 2).
                    onChildItemClick.OnChildClickItem(helper.getLayoutPosition(),position);
                }
            }
        });

    }


    /**
     * itefrom is the parent row position and childfrom is the position inside that row's nested
     * list.
     */
    public interface OnChildItemClick {
        void OnChildClickItem(int itefrom, int childfrom);

    }

}
