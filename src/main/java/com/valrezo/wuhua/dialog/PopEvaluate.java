/*
 * Shows a full-screen, drop-down list of evaluation options as a single-choice popup. The
 * constructor inflates the layout, sets up the window and keeps the caller's list and listener,
 * then initView binds that list to a vertical RecyclerView. Tapping a row's click area marks that
 * row as the only selected entry, reports its name and id, refreshes the adapter and dismisses.
 * Every dismissal, whether from a selection or an outside touch, then calls the listener's
 * onDismiss. The list is shared with the caller, so the select flags written here stay on the
 * caller's objects.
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
import com.valrezo.wuhua.adapter.TypeSelectEvaluateAdapter;
import com.valrezo.wuhua.bean.EvaluateSelectBean;
import com.valrezo.wuhua.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PopEvaluate extends PopupWindow {
    private Context context;
    private View conentView;
    private OnSelectLinstener onSelectLinstener;
    private RecyclerView rvEvaluate;
    private List<EvaluateSelectBean> evaluateSelectBeans;
    private TypeSelectEvaluateAdapter typeSelectEvaluateAdapter;






    public PopEvaluate(Context context, List<EvaluateSelectBean> evaluateSelectBeans,  OnSelectLinstener onSelectLinstener) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.pop_evaluate_select, null);
        setContentView(conentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, so the back key or a touch outside the content closes
        // the window, which fires the dismiss listener below.
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.dialogStyle_top);

        // Uses the constructor parameter rather than the field, which is only assigned further
        // down.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onSelectLinstener.onDismiss();
            }
        });
        this.onSelectLinstener = onSelectLinstener;
        this.evaluateSelectBeans = evaluateSelectBeans;
        initView();

    }

    private void initView() {
        rvEvaluate = conentView.findViewById(R.id.rv_evaluate);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEvaluate.setLayoutManager(manager);
        typeSelectEvaluateAdapter = new TypeSelectEvaluateAdapter(context,R.layout.item_type_region_select,evaluateSelectBeans);
        rvEvaluate.setAdapter(typeSelectEvaluateAdapter);
        typeSelectEvaluateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rly_click:
                        // Single-choice pass over the whole list. With three options and position
                        // 1, entries 0 and 2 are cleared, entry 1 is set, and the listener gets
                        // entry 1's name and id. A position outside the list clears every flag and
                        // fires no onselect, but the popup still dismisses.
                        for (int i = 0; i < evaluateSelectBeans.size(); i++) {
                            if(i == position) {
                                evaluateSelectBeans.get(i).setSelect(true);
                                onSelectLinstener.onselect(evaluateSelectBeans.get(i).getName(),evaluateSelectBeans.get(i).getId());
                            } else {
                                evaluateSelectBeans.get(i).setSelect(false);
                            }

                        }
                        // Passes the same list back so the adapter redraws with the new flags
                        // before the window closes.
                        typeSelectEvaluateAdapter.setNewData(evaluateSelectBeans);
                        dismiss();
                        break;
                }

            }
        });

    }







    /**
     * onselect carries the chosen option's name and id. onDismiss fires on every close, including
     * right after onselect.
     */
    public interface OnSelectLinstener {
        public void onselect(String cont,String id);
        public void onDismiss();

    }




    /**
     * 显示popupWindow
     *
     *
     */
    public void showPopupWindow(View parent) {
        // Guards against showing the same window twice; the anchor is parent with zero x and y
        // offsets.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            Util.showAsDropDown(PopEvaluate.this, parent, 0,0);
        }
    }

}
