// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter whose data rows are inflated
// from one layout and bound by convert(); one header row and one footer row wrap the added views; a load-more row asks
// the listener for the next page; child clicks report the data position (layout position minus the header row).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout, footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading, loadEnd;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Keeps the caller's list (not a copy) and re-arms load-more. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = wrapper(header.getContext());
        }
        return addTo(headerLayout, header);
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = wrapper(footer.getContext());
        }
        return addTo(footerLayout, footer);
    }

    public void removeAllFooterView() {
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadEnd = false;
    }

    /** Shows the end row; no more requests until the next setNewData. */
    public void loadMoreEnd() {
        if (loadMoreCount() == 0) {
            return;
        }
        loading = false;
        loadEnd = true;
        notifyItemChanged(getItemCount() - 1);
    }

    int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int loadMoreCount() {
        return loadMoreListener == null || data.isEmpty() ? 0 : 1;
    }

    private LinearLayout wrapper(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // like the library: a view that already has a parent is refused (IllegalStateException)
    private int addTo(LinearLayout layout, View view) {
        layout.addView(view);
        notifyDataSetChanged();
        return layout.getChildCount() - 1;
    }

    @Override
    public int getItemCount() {
        // No empty-view row is ever counted; the library adds one from setEmptyView when the data
        // is empty.
        return getHeaderLayoutCount() + data.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int pos = position - getHeaderLayoutCount();
        if (pos < 0) {
            return HEADER_VIEW;
        }
        if (pos < data.size()) {
            return 0;
        }
        return pos - data.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = headerLayout;
        } else if (viewType == FOOTER_VIEW) {
            view = footerLayout;
        } else if (viewType == LOADING_VIEW) {
            TextView loadMore = new TextView(mContext);
            loadMore.setGravity(Gravity.CENTER);
            loadMore.setPadding(0, 30, 0, 30);
            loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = loadMore;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // Always a plain BaseViewHolder, where the library instantiates the K subclass by
        // reflection.
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        } else if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据" : "正在加载中...");
            if (!loadEnd && !loading) {
                loading = true;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
