/*
 * Lists region data beans in a full-screen, single-choice popup shown as a drop-down. The
 * constructor inflates the layout, then sets the window size, focus, outside-touch dismissal, a
 * transparent background and the top animation style. initView then attaches the caller's list to
 * a vertical RecyclerView. Selecting a row writes the select flags into that same list, reports
 * the index and closes the popup. The dismiss listener is empty, so closing without a choice
 * reports nothing.
 */
package com.valrezo.wuhua.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.TypeSelectRegionAdapter;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PopRegion extends PopupWindow {
    private Context context;
    private View conentView;
    private OnSelectLinstener onSelectLinstener;
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans;
    private RecyclerView rvRegion;
    private TypeSelectRegionAdapter typeSelectRegionAdapter;
    public PopRegion(Context context, List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans, OnSelectLinstener onSelectLinstener) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.pop_region_select, null);
        setContentView(conentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the back key close the popup; with outside touch enabled, a tap beyond the
        // content also dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.dialogStyle_top);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        this.onSelectLinstener = onSelectLinstener;
        this.typeSelectRegionBeans = typeSelectRegionBeans;
        initView();

    }

    private void initView() {
        rvRegion = conentView.findViewById(R.id.rv_region);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRegion.setLayoutManager(manager);
        typeSelectRegionAdapter = new TypeSelectRegionAdapter(context,R.layout.item_type_region_select,typeSelectRegionBeans);
        rvRegion.setAdapter(typeSelectRegionAdapter);
        typeSelectRegionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rly_click:
                        // Walks every entry so at most one stays selected: with five regions and
                        // position 3, only entry 3 keeps true. The callback fires from inside the
                        // loop, so a listener that reads the list may still see later entries not
                        // yet cleared.
                        for (int i = 0; i < typeSelectRegionBeans.size(); i++) {
                            if(i == position) {
                                typeSelectRegionBeans.get(i).setSelect(true);
                                onSelectLinstener.onselect(position);
                            } else {
                                typeSelectRegionBeans.get(i).setSelect(false);
                            }

                        }
                        // The adapter already holds this list; resubmitting it refreshes the rows
                        // before dismiss.
                        typeSelectRegionAdapter.setNewData(typeSelectRegionBeans);
                        dismiss();
                        break;
                }

            }
        });

    }







    /**
     * Only the index is returned; the caller resolves it against the list it passed in.
     */
    public interface OnSelectLinstener {
        public void onselect(int position);


    }




    /**
     * 显示popupWindow
     *
     *
     */
    public void showPopupWindow(View parent) {
        // Skips the call when already showing, so a repeated tap on the anchor does not reopen it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            Util.showAsDropDown(PopRegion.this, parent, 0,0);
        }
    }

}
