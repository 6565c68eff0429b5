/*
 * Lists the user's reservations ("type" MYSUB) or challenges (MYWAR) in pages, with a popup filter
 * by evaluation state and a toggle for ascending or descending time order. Every request sends the
 * current mType, page, state and sort to the presenter, which answers through setData, noData or
 * cancelResult. Pull-to-refresh, filter changes, sort changes, resume and a finished cancellation
 * all set action to 1 and load page 1; load-more sets it to 2 and appends. Row buttons either
 * confirm and cancel an entry or open the evaluation or detail screen, depending on mType and the
 * row's state and flags.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.MyWarAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.EvaluateSelectBean;
import com.valrezo.wuhua.bean.MyWarBean;
import com.valrezo.wuhua.dialog.BaseDialog;
import com.valrezo.wuhua.dialog.CenterDialog;
import com.valrezo.wuhua.dialog.PopEvaluate;
import com.valrezo.wuhua.mvp.presenter.MyWarPresenter;
import com.valrezo.wuhua.mvp.view.IMyWarActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyWarActivity extends BaseActivity implements IMyWarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_type)
    LinearLayout llyType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.img_time_top)
    ImageView imgTimeTop;
    @BindView(R.id.img_time_boom)
    ImageView imgTimeBoom;
    @BindView(R.id.rv_war)
    RecyclerView rvWar;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_screen)
    LinearLayout llyScreen;


    //默认时间排序
    private int timeCode=1;
    /**
     * Either MYSUB or MYWAR, from the "type" extra; it picks titles, filter options, row actions
     * and the adapter's behaviour.
     */
    private String mType;

    public static final String MYSUB="1";
    public static final String MYWAR="2";

    private MyWarPresenter presenter;
    private MyWarAdapter myWarAdapter;
    private List<MyWarBean.DataBean> myWarBeans;
    private List<EvaluateSelectBean> evaluateSelectBeans;
    /**
     * Item count from the latest response meta; load-more stops once this many rows are held.
     */
    private int total;
    //1 刷新，2 加载更多
    private int action=1;
    // "0"代表所有
    private String state = "0";
    /**
     * Time order sent with each request; toggled between "ASC" and "DESC" by the time header.
     */
    private String sort = "ASC";

    @OnClick({ R.id.lly_time, R.id.img_left,R.id.lly_type})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.lly_type://选择全部 已评价 未评价
                // The arrow points up while the popup is open; onDismiss sets it back.
                imgType.setBackgroundResource(R.mipmap.icon_triangle_top_select);
                new PopEvaluate(this, evaluateSelectBeans, new PopEvaluate.OnSelectLinstener() {
                    @Override
                    public void onselect(String name,String stateId) {
                        LogUtils.e("name==>"+name);
                        // The chosen option's id ("0" all, "2" evaluated, "1" not evaluated)
                        // becomes the filter, and the list restarts from page 1.
                        state = stateId;
                        tvType.setText(name);
                        action = 1;
                        presenter.getData(mType,1,state,sort);
                    }

                    @Override
                    public void onDismiss() {
                        imgType.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                    }
                }).showPopupWindow(view);
                break;
            case R.id.lly_time://时间
                // timeCode 1 means ascending: a tap switches to 2 and "DESC", the next tap back to
                // 1 and "ASC", each time reloading page 1 and swapping which arrow is highlighted.
                if (timeCode == 1){
                    timeCode = 2;
                    imgTimeTop.setBackgroundResource(R.mipmap.icon_triangle_top_noselect);
                    imgTimeBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_select);
                    sort = "DESC";
                    action = 1;
                    presenter.getData(mType,1,state,sort);
                }else{
                    timeCode = 1;
                    imgTimeTop.setBackgroundResource(R.mipmap.icon_triangle_top_select);
                    imgTimeBoom.setBackgroundResource(R.mipmap.icon_triangle_boom_noselect);
                    sort = "ASC";
                    action = 1;
                    presenter.getData(mType,1,state,sort);
                }
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_war;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        presenter = new MyWarPresenter();
        presenter.attachView(this);
        if (getIntent().getExtras()!=null){
            mType = getIntent().getExtras().getString("type");
            // Only MYSUB shows the screening bar; MYWAR hides it.
            if (mType.equals(MYSUB)){
                tvTitle.setText("我的预约");
                tvType.setText("所有预约");
                llyScreen.setVisibility(View.VISIBLE);
            }else if (mType.equals(MYWAR)){
                tvTitle.setText("我的约战");
                tvType.setText("所有约战");
                llyScreen.setVisibility(View.GONE);
            }
            // Needs mType, so it only runs when extras were passed.
            initTypeSelectData();
        }
        myWarBeans = new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWar.setLayoutManager(layoutManager);

        // The adapter gets mType so the rows can differ between the two modes.
        myWarAdapter = new MyWarAdapter(mType,R.layout.item_war, myWarBeans);
        rvWar.setAdapter(myWarAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload page 1 with the current filter and sort on every resume, so results of
        // cancellations or evaluations made elsewhere are reflected.
        action = 1;
        presenter.getData(mType,1,state,sort);
    }

    @Override
    public void initData() {
        myWarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.tv_evaluate:
                        if (mType.equals(MYSUB)){
                            // State "1" rows either offer cancellation (when can_cancel) or,
                            // failing that, evaluation (when can_evaluate); if neither flag is set
                            // the tap does nothing.
                            if (myWarBeans.get(position).getState_id().equals("1")){
                                //可能是取消 可能是评价
                                if (myWarBeans.get(position).isCan_cancel()){
                                   //取消
                                    new CenterDialog(MyWarActivity.this, "确定取消预约?",new BaseDialog.OnDialogClick() {
                                        @Override
                                        public void dialogClick(int which) {
                                            // Cancels only after the user confirms; the presenter
                                            // then calls cancelResult, which reloads the list.
                                            presenter.putCancel(myWarBeans.get(position).getId());
                                        }
                                    }).show();
                                }else{
                                    //未评价
                                    if (myWarBeans.get(position).isCan_evaluate()){
                                        Intent intent = new Intent(MyWarActivity.this,EvaluateActivity.class);
                                        intent.putExtra("id",myWarBeans.get(position).getId());
                                        intent.putExtra("flag",false);
                                        intent.putExtra("name",myWarBeans.get(position).getSite_name());
                                        startActivity(intent);
                                    }
                                }
                            }else if (myWarBeans.get(position).getState_id().equals("2")){
                                //已评价
                                Intent intent = new Intent(MyWarActivity.this,EvaluateActivity.class);
                                intent.putExtra("id",myWarBeans.get(position).getId());
                                // Same screen as the state "1" case, but with flag true for rows
                                // in state "2".
                                intent.putExtra("flag",true);
                                intent.putExtra("name",myWarBeans.get(position).getSite_name());
                                startActivity(intent);
                            }
                        }else if (mType.equals(MYWAR)){
                            // For challenges only state "1" rows react: cancel if allowed,
                            // otherwise open the detail screen in DETIAL mode.
                            if (myWarBeans.get(position).getState_id().equals("1")) {
                                if (myWarBeans.get(position).isCan_cancel()){
                                    //取消
                                    new CenterDialog(MyWarActivity.this, "确定取消约战?",new BaseDialog.OnDialogClick() {
                                        @Override
                                        public void dialogClick(int which) {
                                            presenter.putCancel(myWarBeans.get(position).getId());
                                        }
                                    }).show();
                                }else{
                                    //跳转到订阅详情页面
                                    Intent intent = new Intent(MyWarActivity.this, SubDetailActivity.class);
                                    intent.putExtra("id", myWarBeans.get(position).getId());
                                    intent.putExtra("type", SubDetailActivity.DETIAL);
                                    startActivity(intent);
                                }
                            }
                        }

                        break;
                    case R.id.lly_left:
                        // The left part of a row opens the detail screen only in MYWAR mode; in
                        // MYSUB it does nothing.
                        if (mType.equals(MYWAR)){
                            //跳转到订阅详情页面
                            Intent intent = new Intent(MyWarActivity.this, SubDetailActivity.class);
                            intent.putExtra("id", myWarBeans.get(position).getId());
                            intent.putExtra("type", SubDetailActivity.DETIAL);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        //刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current filter and sort.
                action = 1;
               presenter.getData(mType,1,state,sort);
            }
        });
        myWarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 10 items per page; with 15 rows and total 30, 15 / 10 + 1 = 2 is requested next.
                if (myWarBeans.size() < total) {
                    action = 2;
                    //每页10条
                    presenter.getData(mType,(myWarBeans.size() / 10)+1,state,sort);
                } else {
                    myWarAdapter.loadMoreEnd();
                }
            }
        },rvWar);
    }

    @Override
    public void setData(MyWarBean bean) {
        // total is taken from every response, including load-more pages, before the rows are
        // merged.
        total = bean.getMeta().getTotal();
        if (action == 1) {//刷新
            myWarBeans.clear();
        }
        myWarBeans.addAll(bean.getData());
        myWarAdapter.setNewData(myWarBeans);
        swipe.setRefreshing(false);
        llyNoDate.setVisibility(View.GONE);
        LogUtils.e("size==>"+myWarBeans.size());
    }

    @Override
    public void noData() {
        // Unlike a failed page append, an empty answer clears all rows and shows the empty-state
        // layout.
        myWarBeans.clear();
        myWarAdapter.setNewData(myWarBeans);
        swipe.setRefreshing(false);
        llyNoDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelResult() {
        // After a successful cancellation the list is reloaded from page 1 so the row shows its
        // new state.
        action = 1;
        presenter.getData(mType,1,state,sort);
    }

    private void initTypeSelectData(){
        // Builds the filter options; mType must be MYSUB or MYWAR, and the ids sent as state are
        // "0" for all, "2" for evaluated and "1" for not evaluated.
        evaluateSelectBeans = new ArrayList<>();
        if (mType.equals(MYSUB)) {
            evaluateSelectBeans.add(new EvaluateSelectBean("所有预约", "0"));
            evaluateSelectBeans.add(new EvaluateSelectBean("已评价", "2"));
            evaluateSelectBeans.add(new EvaluateSelectBean("未评价", "1"));
        }else if (mType.equals(MYWAR)){
            evaluateSelectBeans.add(new EvaluateSelectBean("所有约战", "0"));
            evaluateSelectBeans.add(new EvaluateSelectBean("已评价", "2"));
            evaluateSelectBeans.add(new EvaluateSelectBean("未评价", "1"));
        }
        // The first option ("0", all) starts selected, matching the initial state field.
        evaluateSelectBeans.get(0).setSelect(true);
    }
}
