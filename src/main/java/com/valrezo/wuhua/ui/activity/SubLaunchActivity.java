/*
 * Lists venues for starting a match and lets the user narrow them by type, keyword, region and a
 * level or distance sort. initData loads the types first; setTypesData then selects the first type
 * and requests page 1. Each later filter change, search, pull-to-refresh or type tap also restarts
 * at page 1. getLists stores in action whether a request refreshes or appends, and setLists uses
 * that to clear or extend the shared homePageBeans list before handing it to the adapter.
 * Load-more keeps requesting pages until the number of loaded items reaches the server's total.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.SubLaunchAdapter;
import com.valrezo.wuhua.adapter.TypesAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.mvp.presenter.SubLaunchPresenter;
import com.valrezo.wuhua.mvp.view.ISubLaunchActivity;
import com.valrezo.wuhua.utils.TypeSelectUtil;
import com.valrezo.wuhua.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//发起约战：选择场馆
public class SubLaunchActivity extends BaseActivity implements ISubLaunchActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    @BindView(R.id.lly_region)
    LinearLayout llyRegion;
    @BindView(R.id.img_region_type)
    ImageView imgRegionType;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.lly_level)
    LinearLayout llyLevel;
    @BindView(R.id.img_level_top)
    ImageView imgLevelTop;
    @BindView(R.id.img_level_boom)
    ImageView imgLevelBoom;
    @BindView(R.id.lly_distance)
    LinearLayout llyDistance;
    @BindView(R.id.img_distance_top)
    ImageView imgDistanceTop;
    @BindView(R.id.img_distance_boom)
    ImageView imgDistanceBoom;
    @BindView(R.id.rv_sub_launch)
    RecyclerView rvSubLaunch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private SubLaunchPresenter presenter;
    private SubLaunchAdapter subLaunchAdapter;
    private TypesAdapter typesAdapter;
    /**
     * Backing list shared with subLaunchAdapter. Item clicks index into it, so it must stay in
     * step with what the adapter shows.
     */
    private List<HomePageBean.DataBean> homePageBeans = new ArrayList<>();
    private List<TypesBean.DataBean> typesBeans = new ArrayList<>();
    /**
     * Item count reported by the server with the last page; noData resets it to 0, so the next
     * load-more ends at once.
     */
    private int total;
    /**
     * Set by getLists before each request and read in setLists when the answer arrives.
     */
    private int action = 1; //1 刷新  2 加载更多
    /**
     * These filter values go with every list request. mtype becomes the selected type's id, area
     * the region code, and sort and orders follow the sort choice from TypeSelectUtil.
     */
    private String mtype = "1";
    private String keywords = "";
    private String area = "0";
    private String sort = "ASC";
    private String orders = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_sub_launch;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("发起约战");
        presenter = new SubLaunchPresenter();
        presenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The types appear as a horizontal strip above the vertical venue list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTypes.setLayoutManager(manager);
        typesAdapter = new TypesAdapter(this, R.layout.item_types, typesBeans);
        rvTypes.setAdapter(typesAdapter);

        rvSubLaunch.setLayoutManager(new LinearLayoutManager(this));
        subLaunchAdapter = new SubLaunchAdapter(this, R.layout.item_hp, homePageBeans);
        rvSubLaunch.setAdapter(subLaunchAdapter);

        typesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped type ends up selected; its id becomes mtype and page 1 is
                // reloaded for it.
                showLoading();
                for (int i = 0; i < typesBeans.size(); i++) {
                    typesBeans.get(i).setSelect(i == position);
                }
                mtype = typesBeans.get(position).getId();
                typesAdapter.setNewData(typesBeans);
                getLists(1);
            }
        });
        subLaunchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SubLaunchActivity.this, SubLaunDetailActivity.class);
                // position comes from the adapter, which was given homePageBeans, so the id read
                // here belongs to the tapped row.
                intent.putExtra("id", homePageBeans.get(position).getId());
                startActivity(intent);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLists(1);
            }
        });
        subLaunchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The division by 10 counts ten items per page. With 20 of 25 items loaded, page
                // 20 / 10 + 1 = 3 is requested. Once 25 are loaded, 25 < 25 is false and
                // loadMoreEnd stops further requests.
                if (homePageBeans.size() < total) {
                    getLists(homePageBeans.size() / 10 + 1);
                } else {
                    subLaunchAdapter.loadMoreEnd();
                }
            }
        }, rvSubLaunch);

        // TypeSelectUtil is given the region, level and distance headers with their arrow images,
        // and it reports each choice as a type and a code.
        TypeSelectUtil typeSelectUtil = new TypeSelectUtil(this, llyRegion, imgRegionType, tvRegion,
                llyLevel, imgLevelTop, imgLevelBoom, llyDistance, imgDistanceTop, imgDistanceBoom);
        typeSelectUtil.setOnSelectResult(new TypeSelectUtil.OnSelectResultLinstener() {
            @Override
            public void onselect(int type, String code) {
                // A region choice changes only area and keeps the current sort. Any other choice
                // sets sort to the code and orders to "star" for LEVEL or "discount" for any other
                // type.
                if (type == TypeSelectUtil.REGIN) {
                    area = code;
                } else {
                    sort = code;
                    orders = type == TypeSelectUtil.LEVEL ? "star" : "discount";
                }
                getLists(1);
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        presenter.getTypes();
    }

    private void getLists(int page) {
        // Page 1 means replace the list and any other page means append; the flag is set before
        // the request so setLists can read it.
        action = page == 1 ? 1 : 2;
        presenter.getLists(mtype, page, keywords, area, orders, sort);
    }

    @Override
    public void setTypesData(TypesBean bean) {
        typesBeans.clear();
        typesBeans.addAll(bean.getData());
        // The first type starts selected and its id becomes mtype, so the first list request
        // filters by it.
        typesBeans.get(0).setSelect(true);
        mtype = typesBeans.get(0).getId();
        typesAdapter.setNewData(typesBeans);
        getLists(1);
    }

    @Override
    public void setLists(HomePageBean bean) {
        // Only a refresh clears the old rows; an appended page is added after them.
        if (action == 1) {
            homePageBeans.clear();
        }
        total = bean.getMeta().getTotal();
        homePageBeans.addAll(bean.getData());
        // The same list instance is passed each time, so the adapter shows exactly homePageBeans.
        subLaunchAdapter.setNewData(homePageBeans);
        swipe.setRefreshing(false);
    }

    @Override
    public void noData() {
        // With total at 0, the next load-more call ends instead of requesting a page.
        total = 0;
        homePageBeans.clear();
        subLaunchAdapter.setNewData(homePageBeans);
        swipe.setRefreshing(false);
        showToast("暂无场馆");
    }

    @OnClick({R.id.img_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is kept in a field, so later filter changes and refreshes keep
                // searching with it until another search replaces it.
                keywords = edSearch.getText().toString().trim();
                getLists(1);
                Util.hideSoftInputFromWindow(this);
                break;
        }
    }
}
