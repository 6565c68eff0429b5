/*
 * Shows the home screen: a paged vertical list whose scrolling header holds a promotional banner,
 * a horizontal type selector, region, popularity and discount filters, and a "hot" banner built
 * from the first list entries. initView creates the presenter, requests banners and types, then
 * wires the list, refresh and filter listeners. The first list request is made in setTypesData
 * once a type is chosen. Every filter, search or refresh change calls presenter.getLists with the
 * shared fields mtype, keywords, area, orders and sort. Replies come back through setBannerData,
 * setLists and noData, where the action flag decides whether the list is replaced or appended to.
 */
package com.valrezo.wuhua.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.BannerAdapter;
import com.valrezo.wuhua.adapter.HpAdapter;
import com.valrezo.wuhua.adapter.TypesAdapter;
import com.valrezo.wuhua.base.BaseFragment;
import com.valrezo.wuhua.bean.BannerBean;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.mvp.presenter.HomePagePresenter;
import com.valrezo.wuhua.mvp.view.IHomePageFragment;
import com.valrezo.wuhua.ui.activity.FieldDetialActivity;
import com.valrezo.wuhua.ui.activity.WebViewActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.TypeSelectUtil;
import com.valrezo.wuhua.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomePageFragment extends BaseFragment implements IHomePageFragment {

    /**
     * Assigned by HomePageFragment_ViewBinding during ButterKnife.bind in onCreateView, and set
     * back to null by unbind.
     */
    @BindView(R.id.rv_hp)
    RecyclerView rvHp;

    /**
     * Backing list shared with hpAdapter; load more uses its size both to compare with total and
     * to compute the next page number.
     */
    private List<HomePageBean.DataBean> homePageBeans;

    /**
     * Item count reported by the meta of the last list reply; noData resets it to 0.
     */
    private int total;
    /**
     * setLists clears the list only when this is 1, so every request that starts again from page 1
     * sets it to 1 first.
     */
    private int action = 1; //1 刷新  2 加载更多
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private HpAdapter hpAdapter;
    private HomePagePresenter presenter;
    private View headerView;
    private Banner banner, hotBanner;
    /**
     * Each image list is filled in the same order as its bean list (bannerBeans,
     * hotHomePageBeans), so a banner click position indexes straight into the matching bean list.
     */
    private List<String> bannerList, hotBannerList;
    private List<BannerBean.DataBean> bannerBeans;
    private List<HomePageBean.DataBean> hotHomePageBeans;
    private View footerView;

    private RecyclerView rv_types;
    private List<TypesBean.DataBean> typesBeans;
    private TypesAdapter typesAdapter;
    private String mtype = "1"; //项目类型
    private String keywords = ""; //关键字
    private String area = "0"; //地区
    /**
     * Direction sent with orders; the level and distance selectors set it from the code they
     * return.
     */
    private String sort = "ASC";
    private String orders = ""; //star discount

    private LinearLayout lly_region, lly_level, lly_distance;
    private TextView tv_region, tv_distance;
    private ImageView imgRegionType;
    private ImageView imgLevelTop;
    private ImageView imgLevelBoom;
    private ImageView imgDistanceTop;
    private ImageView imgDistanceBoom;
    @BindView(R.id.ed_search)
    EditText edSearch;
    /**
     * Released in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvHp, swipe, edSearch and the search click to the view returned by
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_hp;
    }

    @Override
    public void initView() {
        // getBanner and getTypes are started here; the list itself is first requested from
        // setTypesData, after the types are known.
        presenter = new HomePagePresenter();
        presenter.attachView(this);
        presenter.getBanner();
        presenter.getTypes();
        // These lists must exist before initRecycler passes homePageBeans and typesBeans to their
        // adapters.
        homePageBeans = new ArrayList<>();
        hotHomePageBeans = new ArrayList<>();
        bannerList = new ArrayList<>();
        hotBannerList = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        typesBeans = new ArrayList<>();

        // Order matters: initRecycler creates hpAdapter and headerView, and RefreshData and
        // initScreen both use them.
        initRecycler();
        RefreshData();
        initScreen();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHp.setLayoutManager(manager);
        hpAdapter = new HpAdapter(getActivity(), R.layout.item_hp, homePageBeans);
        rvHp.setAdapter(hpAdapter);

        // The header scrolls with the list and carries the views that initScreen, initBanner and
        // initHotBanner look up.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_hp_header, null);
        hpAdapter.addHeaderView(headerView);

        // Inflated once and reused; noData attaches it as the footer and setLists removes it.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.view_no_data, null);

        rv_types = headerView.findViewById(R.id.rv_types);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_types.setLayoutManager(manager1);
        typesAdapter = new TypesAdapter(getActivity(), R.layout.item_types, typesBeans);

        rv_types.setAdapter(typesAdapter);
        rv_types.setHasFixedSize(true);
        // The type row sits inside the header of the vertical list; turning off nested scrolling
        // keeps its scrolls from being passed to the outer list.
        rv_types.setNestedScrollingEnabled(false);

        hpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lly_click:
                        LogUtils.e("lly_click");
                        Intent intent = new Intent(mActivity, FieldDetialActivity.class);
                        // position indexes homePageBeans directly, and the item's id goes to the
                        // detail screen under the key "id".
                        intent.putExtra("id", homePageBeans.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        typesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lly_click:
                        // Marks only the tapped type as selected and stores its id in mtype, then
                        // reloads page 1 for that type.
                        showLoading();
                        for (int i = 0; i < typesBeans.size(); i++) {
                            if (i == position) {
                                typesBeans.get(i).setSelect(true);
                                mtype = typesBeans.get(i).getId();
                            } else {
                                typesBeans.get(i).setSelect(false);
                            }
                        }
                        // setNewData redraws the row so the selection marks change.
                        typesAdapter.setNewData(typesBeans);
                        action = 1;
                        // Keeps the current keywords, area, orders and sort; only the type
                        // changes.
                        presenter.getLists(mtype, 1, keywords, area, orders, sort);
                        break;
                }
            }
        });
    }


    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the banner and page 1 but not the types, so mtype keeps
                // the current selection.
                action = 1;
                presenter.getBanner();
                presenter.getLists(mtype, 1, keywords, area, orders, sort);
            }
        });

        hpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only while fewer items are loaded than total;
                // otherwise the adapter is told that loading has ended.
                if (homePageBeans.size() < total) {
                    action = 2;
                    // The page number assumes 10 items per page: with 20 items loaded, 20 / 10 + 1
                    // = 3 is requested, and with 25 loaded, integer division also gives 3.
                    presenter.getLists(mtype, homePageBeans.size() / 10 + 1, keywords, area, orders, sort);
                } else {
                    hpAdapter.loadMoreEnd();
                }
            }
        }, rvHp);

    }

    private void initScreen() {
        lly_region = headerView.findViewById(R.id.lly_region);
        lly_level = headerView.findViewById(R.id.lly_level);
        lly_distance = headerView.findViewById(R.id.lly_distance);
        tv_region = headerView.findViewById(R.id.tv_region);
        tv_distance = headerView.findViewById(R.id.tv_distance);
        imgRegionType = (ImageView) headerView.findViewById(R.id.img_region_type);
        imgLevelTop = (ImageView) headerView.findViewById(R.id.img_level_top);
        imgLevelBoom = (ImageView) headerView.findViewById(R.id.img_level_boom);
        imgDistanceTop = (ImageView) headerView.findViewById(R.id.img_distance_top);
        imgDistanceBoom = (ImageView) headerView.findViewById(R.id.img_distance_boom);

        // TypeSelectUtil drives the three header controls and reports each choice through
        // onselect, as a type constant and a code.
        TypeSelectUtil typeSelectUtil = new TypeSelectUtil(getActivity(), lly_region, imgRegionType, tv_region,
                lly_level, imgLevelTop, imgLevelBoom,
                lly_distance, imgDistanceTop, imgDistanceBoom);
        typeSelectUtil.setOnSelectResult(new TypeSelectUtil.OnSelectResultLinstener() {
            @Override
            public void onselect(int type, String code) {
                LogUtils.e("type==>" + type + "==code==>" + code);
                // Each choice goes back to page 1 with the other filters kept. A region choice
                // sets area only. The level and distance choices set sort from the code and switch
                // orders to "star" or "discount", so only the later of those two applies.
                switch (type) {
                    case TypeSelectUtil.REGIN: //区域
                        area = code;
                        action = 1;
                        presenter.getLists(mtype, 1, keywords, area, orders, sort);
                        break;
                    case TypeSelectUtil.LEVEL: //人气
                        sort = code;
                        action = 1;
                        orders = "star";
                        presenter.getLists(mtype, 1, keywords, area, orders, sort);
                        break;
                    case TypeSelectUtil.DISTANCE:
                        sort = code;
                        action = 1;
                        orders = "discount";
                        presenter.getLists(mtype, 1, keywords, area, orders, sort);
                        break;
                }
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keywords follows every edit, but a request is made only when the box becomes
                // empty, which reloads page 1 with no keyword; a non-empty search waits for the
                // tv_search click.
                keywords = s.toString().trim();
                if (s.toString().length() == 0) {
                    keywords = "";
                    action = 1;
                    presenter.getLists(mtype, 1, keywords, area, orders, sort);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setBannerData(BannerBean bannerBean) {
        // Both lists are cleared so that a repeated getBanner from pull to refresh replaces the
        // old entries instead of appending to them.
        bannerBeans.clear();
        bannerList.clear();
        bannerBeans.addAll(bannerBean.getData());

        // Images are added in data order, so bannerList index i matches bannerBeans index i.
        for (int i = 0; i < bannerBean.getData().size(); i++) {
            bannerList.add(bannerBean.getData().get(i).getThumb());
        }

        initBanner(bannerList);
    }

    @Override
    public void setTypesData(TypesBean typesBean) {
        typesBeans.clear();
        typesBeans.addAll(typesBean.getData());

        // The first type starts out selected and its id becomes mtype before the first list
        // request is made.
        typesBeans.get(0).setSelect(true);
        mtype = typesBeans.get(0).getId();
        typesAdapter.setNewData(typesBeans);

        presenter.getLists(mtype, 1, keywords, area, orders, sort);
    }

    @Override
    public void setLists(HomePageBean homePageBean) {
        // A refresh or filter change (action 1) replaces the list; load more (action 2) appends
        // the new page to what is already loaded.
        if (action == 1) {
            homePageBeans.clear();
        }
        total = homePageBean.getMeta().getTotal();
        hotHomePageBeans.clear();
        hotBannerList.clear();
        homePageBeans.addAll(homePageBean.getData());

        hpAdapter.setNewData(homePageBeans);

        // The hot banner takes the first five loaded items, or all of them when there are fewer: 3
        // items give 3 slides, 12 items give 5.
        int index = homePageBeans.size() > 5 ? 5 : homePageBeans.size();
        for (int i = 0; i < index; i++) {
            hotHomePageBeans.add(homePageBeans.get(i));
            List<String> album = homePageBeans.get(i).getAlbum();
            // An item without album images adds null, which keeps slide positions aligned with
            // hotHomePageBeans for the click handler.
            hotBannerList.add(album != null && album.size() > 0 ? album.get(0) : null);
        }
        initHotBanner(hotBannerList);
        swipe.setRefreshing(false);

        // Removes the no-data footer that an earlier noData may have added.
        hpAdapter.removeAllFooterView();
    }

    @Override
    public void noData() {
        // With total at 0, the next load-more request calls loadMoreEnd instead of asking for a
        // page.
        total = 0;
        homePageBeans.clear();
        hpAdapter.setNewData(homePageBeans);
        hpAdapter.removeAllFooterView();
        hpAdapter.addFooterView(footerView);
        swipe.setRefreshing(false);

    }

    @Override
    public void initData() {

    }

    /**
     * Search button: applies the trimmed text as keywords, reloads page 1 and hides the keyboard.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        action = 1;
        keywords = edSearch.getText().toString().trim();
        presenter.getLists(mtype, 1, keywords, area, orders, sort);
        Util.hideSoftInputFromWindow(getActivity());
    }

    /**
     * Looks up and configures the header banner again on every banner reply, then starts it with
     * the new images.
     */
    private void initBanner(List<String> bannerList) {
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerAdapter());
        banner.setImages(bannerList);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Type "1" opens the detail screen with the banner's id; any other type
                        // opens the web view with its url.
                        if (bannerBeans.get(position).getType().equals("1")) {
                            Intent intent = new Intent(mActivity, FieldDetialActivity.class);
                            intent.putExtra("id", bannerBeans.get(position).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url", bannerBeans.get(position).getUrl());
                            startActivity(intent);
                        }
                    }
                })
                .start();
    }

    /**
     * Rebuilt after every list reply; tapping a slide opens the detail screen for the entry at the
     * same position in hotHomePageBeans.
     */
    private void initHotBanner(List<String> hotBannerList) {
        hotBanner = (Banner) headerView.findViewById(R.id.hotbanner);
        hotBanner.setBannerStyle(0);
        hotBanner.setImageLoader(new BannerAdapter());
        hotBanner.setImages(hotBannerList);
        hotBanner.setBannerAnimation(Transformer.Default);
        hotBanner.setDelayTime(3000);
        hotBanner.isAutoPlay(true);
        hotBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(mActivity, FieldDetialActivity.class);
                        intent.putExtra("id", hotHomePageBeans.get(position).getId());
                        startActivity(intent);
                    }
                })
                .start();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the attachView from initView and the binding from onCreateView.
        presenter.detachView();
        unbinder.unbind();
    }
}
