/*
 * Presents level choices as a full-screen, single-choice popup list. The constructor inflates the
 * region-select layout, sets up the window and stores the caller's list, then initView wires that
 * list to a vertical RecyclerView. A tap on a row's click area sets that row's select flag, clears
 * all the others, reports only the row's position and closes the window. No show method is defined
 * here, so callers display it through PopupWindow's own methods, and the dismiss listener does
 * nothing.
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
import com.valrezo.wuhua.adapter.TypeSelectLevelAdapter;
import com.valrezo.wuhua.bean.LevelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PopLevel extends PopupWindow {
    private Context context;
    private View conentView;
    private OnSelectLinstener onSelectLinstener;
    private List<LevelBean> levelBeans;
    private RecyclerView rvRegion;
    private TypeSelectLevelAdapter typeSelectLevelAdapter;
    public PopLevel(Context context,  List<LevelBean> levelBeans, OnSelectLinstener onSelectLinstener) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.pop_region_select, null);
        setContentView(conentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.dialogStyle_top);

        // Dismissal has no side effect; only a selection notifies the caller.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        this.onSelectLinstener = onSelectLinstener;
        this.levelBeans = levelBeans;
        initView();

    }

    private void initView() {
        rvRegion = conentView.findViewById(R.id.rv_region);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRegion.setLayoutManager(manager);
        typeSelectLevelAdapter = new TypeSelectLevelAdapter(context,R.layout.item_type_region_select,levelBeans);
        rvRegion.setAdapter(typeSelectLevelAdapter);
        typeSelectLevelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rly_click:
                        // Keeps exactly one flag true. For position 2 in a four-item list, items
                        // 0, 1 and 3 become unselected and item 2 selected. The callback receives
                        // 2, so the caller must index its own copy of the list to find the level.
                        for (int i = 0; i < levelBeans.size(); i++) {
                            if(i == position) {
                                levelBeans.get(i).setSelect(true);
                                onSelectLinstener.onselect(position);
                            } else {
                                levelBeans.get(i).setSelect(false);
                            }

                        }
                        // Re-submits the changed list so the adapter shows the new selection; the
                        // shared objects keep it for the next time the popup is opened.
                        typeSelectLevelAdapter.setNewData(levelBeans);
                        dismiss();
                        break;
                }

            }
        });

    }







    /**
     * Receives only the tapped index, not the bean.
     */
    public interface OnSelectLinstener {
        public void onselect(int position);


    }

}
