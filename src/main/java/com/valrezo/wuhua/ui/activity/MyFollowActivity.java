/*
 * Shows a paged, pull-to-refresh list of either the people a member follows or that member's
 * followers, and lets the user follow or unfollow each entry or open their profile. The intent
 * extras pick the list ("type") and whether it is the user's own or another member's ("code"), and
 * the presenter is asked for page 1 on every resume. Results come back through setListData,
 * setFollowResult or noData, and setListData either replaces or extends the shared myFollowBeans
 * list depending on the action flag set by the refresh, load-more or resume path that made the
 * request.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.MyFollowAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.MyFollowBean;
import com.valrezo.wuhua.mvp.presenter.MyFollowPresenter;
import com.valrezo.wuhua.mvp.view.IMyFollowActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements IMyFollowActivity {

    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;

    /**
     * intentType is only ever compared with FOLLOW, so any other value, including null from a
     * missing "type" extra, takes the fans path.
     */
    public static final String FOLLOW = "follow";//关注
    public static final String FANS = "fans";//粉丝
    private String intentType=FOLLOW;//获得类型

    private MyFollowAdapter myFollowAdapter;//适配器
    private List<MyFollowBean.DataBean> myFollowBeans;//数据

    /**
     * Set to MY or OTHER from mCode in onResume and sent with every request, including refresh and
     * load-more, so the presenter knows whose list to fetch.
     */
    private String mType=FOLLOW;//创建时的类型
    private String mCode="1";//是否是自己

    public static final String MY="1";//我的信息
    public static final String OTHER="2";//他的信息

    private String member_id ="";

    private MyFollowPresenter presenter;
    private View footerView;

    /**
     * Item count from the meta of the latest response; load-more keeps requesting pages while the
     * list holds fewer items than this.
     */
    private int total;

    //1 刷新，2 加载更多
    private int action=1;


    /**
     * Back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // The presenter must be attached before any request below can deliver results back to this
        // view.
        presenter = new MyFollowPresenter();
        presenter.attachView(this);
        // Bundle.getString returns null for an absent key, so a missing "code" fails the MY check
        // in onResume and is treated as OTHER.
        if (getIntent().getExtras()!=null){
            intentType = getIntent().getExtras().getString("type");
            mCode = getIntent().getExtras().getString("code");
            member_id = getIntent().getExtras().getString("id");
        }

        // This one list instance is shared with the adapter and changed in place by setListData
        // and setFollowResult.
        myFollowBeans = new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFollow.setLayoutManager(layoutManager);

        myFollowAdapter = new MyFollowAdapter(MyFollowActivity.this,R.layout.item_my_follow, myFollowBeans);
        rvFollow.setAdapter(myFollowAdapter);
        // Runs after the adapter exists because it registers the load-more listener on it.
        RefreshData();
        myFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_follow:
                        // The action depends on the row's current has_followed flag; the position
                        // is passed along so setFollowResult can update that same row.
                        if (myFollowBeans.get(position).isHas_followed()){
                            //已关注，点击取关
                            presenter.postNoFollow(myFollowBeans.get(position).getId(),position);
                        }else{
                            //未关注，点击关注
                            presenter.postFollow(myFollowBeans.get(position).getId(),position);
                        }
                        break;
                    case R.id.img_thumb:
                        //查看用户资料
                        Intent intent2 = new Intent(MyFollowActivity.this,PersonInfoActivity.class);
                        // Opens the tapped user's profile, keyed by that user's id.
                        intent2.putExtra("id",myFollowBeans.get(position).getId());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so follow changes made in a profile
        // screen show up on return.
        action = 1;
        if (FOLLOW.equals(intentType)){
            tvContent.setText("暂无关注");
            // Example: type "follow" with code "2" gives the title "ta的关注", mType OTHER and
            // getFollowing(1, "2", member_id).
            if (MY.equals(mCode)){
                tvTitle.setText("我的关注");
                mType = MY;
                presenter.getFollowing(1,mType,member_id);
            }else{
                tvTitle.setText("ta的关注");
                mType = OTHER;
                presenter.getFollowing(1,mType,member_id);
            }
        }else{
            tvContent.setText("暂无粉丝");
            if (MY.equals(mCode)){
                tvTitle.setText("我的粉丝");
                mType = MY;
                presenter.getFollowers(1,mType,member_id);
            }else{
                tvTitle.setText("ta的粉丝");
                mType = OTHER;
                presenter.getFollowers(1,mType,member_id);
            }
        }
    }

    @Override
    public void initData() {

        //刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // SwipeRefreshLayout keeps a single listener, so this one replaces the identical
                // one set in RefreshData; both reload page 1 with the current type.
                action = 1;
                if (FOLLOW.equals(intentType)){
                    presenter.getFollowing(1,mType,member_id);
                }else{
                    presenter.getFollowers(1,mType,member_id);
                }
            }
        });
    }

    /**
     * 刷新加载
     */
    private void RefreshData(){
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                if (FOLLOW.equals(intentType)){
                    presenter.getFollowing(1,mType,member_id);
                }else{
                    presenter.getFollowers(1,mType,member_id);
                }
            }
        });
        myFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages hold 10 items; with 23 loaded and total 40, 23 / 10 = 2 in integer
                // division, so page 3 is requested.
                if (myFollowBeans.size() < total) {
                    action = 2;
                    //每页10条
                    if (FOLLOW.equals(intentType)){
                        presenter.getFollowing((myFollowBeans.size() / 10)+1,mType,member_id);
                    }else{
                        presenter.getFollowers((myFollowBeans.size() / 10)+1,mType,member_id);
                    }
                } else {
                    // Everything the server reported is already shown, so the adapter is told to
                    // stop asking for more.
                    myFollowAdapter.loadMoreEnd();
                }
            }
        },rvFollow);

    }

    @Override
    public void setListData(MyFollowBean bean) {
        // A refresh (1) drops the old rows first; a load-more (2) appends the new page to them.
        if (action == 1) {
            myFollowBeans.clear();
        }
        total = bean.getMeta().getTotal();
        myFollowBeans.addAll(bean.getData());
        // The same list is handed back to redraw it; the loading footers are then removed and the
        // empty-state layout hidden.
        myFollowAdapter.setNewData(myFollowBeans);
        //重置swipreflush
        swipe.setRefreshing(false);
        swipe.setVisibility(View.VISIBLE);
        llyNoDate.setVisibility(View.GONE);
        myFollowAdapter.removeAllFooterView();
    }

    @Override
    public void setFollowResult(int position,boolean isFollow) {
        // Updates only the flag of the row at position and redraws, without refetching the list.
        myFollowBeans.get(position).setHas_followed(isFollow);
        myFollowAdapter.setNewData(myFollowBeans);
    }

    @Override
    public void noData() {
        // Hides the list and shows the empty-state text set in onResume; myFollowBeans is left as
        // it was.
        swipe.setRefreshing(false);
        swipe.setVisibility(View.GONE);
        llyNoDate.setVisibility(View.VISIBLE);
    }
}
