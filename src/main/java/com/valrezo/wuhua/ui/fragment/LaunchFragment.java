/*
 * Shows a paged list of challenge entries with pull to refresh, load more, and a title-bar action
 * that opens the screen for creating one. initView sets up the title bar, requests page 1 from the
 * presenter and wires the list. Replies arrive in setData or noData, where the action flag decides
 * whether the list is replaced or appended to. Tapping an entry opens its detail only when
 * UserUtil.isLoginOrOpen allows it, and a SubLaunchSuccessEvent from the event bus reloads page 1.
 */
package com.valrezo.wuhua.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.LaunchAdapter;
import com.valrezo.wuhua.base.BaseFragment;
import com.valrezo.wuhua.bean.LaunchBean;
import com.valrezo.wuhua.event.SubLaunchSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.LaunchPresenter;
import com.valrezo.wuhua.mvp.view.ILaunchFragment;
import com.valrezo.wuhua.ui.activity.SubDetailActivity;
import com.valrezo.wuhua.ui.activity.SubLaunchActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//约战
public class LaunchFragment extends BaseFragment implements ILaunchFragment {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_launch)
    RecyclerView rvLaunch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Backing list for launchAdapter; its size drives both the load-more check and the page
     * number.
     */
    private List<LaunchBean.DataBean> launchBeans;
    private LaunchPresenter presenter;
    /**
     * Item count from the meta of the last reply; load more stops once launchBeans reaches it.
     */
    private int total;
    /**
     * setData clears the list only when this is 1, so refresh and event reloads set it to 1 first.
     */
    private int action = 1; //1 刷新  2 加载更多
    private LaunchAdapter launchAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_launch;
    }

    @Override
    public void initView() {
        // The shared title bar hides its back icon here and shows the right-hand text as the
        // create action.
        imgLeft.setVisibility(View.GONE);
        tvTitle.setText("约战");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发起约战");

        presenter = new LaunchPresenter();
        presenter.attachView(this);
        presenter.getData(1);

        launchBeans = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLaunch.setLayoutManager(manager);
        launchAdapter = new LaunchAdapter(mActivity, R.layout.item_launch, launchBeans);
        rvLaunch.setAdapter(launchAdapter);

        launchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen opens only when isLoginOrOpen returns true; the entry id and
                // the LAUNCH type are passed as extras.
                if (UserUtil.isLoginOrOpen(getActivity())) {
                    Intent intent = new Intent(mActivity, SubDetailActivity.class);
                    intent.putExtra("id", launchBeans.get(position).getId());
                    intent.putExtra("type", SubDetailActivity.LAUNCH);
                    startActivity(intent);
                }
            }
        });
        RefreshData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setData(LaunchBean launchBean) {
        // Refreshes and event reloads (action 1) replace the list; load more (action 2) appends.
        if (action == 1) {
            launchBeans.clear();
        }
        total = launchBean.getMeta().getTotal();

        launchBeans.addAll(launchBean.getData());
        launchAdapter.setNewData(launchBeans);

        swipe.setRefreshing(false);
    }

    @Override
    public void noData() {
        // On an empty reply the list is left as it was and load more is ended.
        showToast("暂无约战信息");
        swipe.setRefreshing(false);
        launchAdapter.loadMoreEnd();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, SubLaunchActivity.class));
    }

    /**
     * Unlike HomePageFragment, this fragment opts in to the event bus, which the
     * SubLaunchSuccessEvent handler below depends on.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Runs on the main thread when a creation success event is posted, and reloads page 1 to
     * replace the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubLaunchSuccessEvent(SubLaunchSuccessEvent event) {
        LogUtils.e("SubLaunchSuccessEvent");
        action = 1;
        presenter.getData(1);
    }

    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                presenter.getData(1);
            }
        });

        launchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same rule as the home list: with 30 loaded and total at 45, page 30 / 10 + 1 = 4
                // is requested; at 45 or more, loadMoreEnd is called.
                if (launchBeans.size() < total) {
                    action = 2;
                    presenter.getData(launchBeans.size() / 10 + 1);
                } else {
                    launchAdapter.loadMoreEnd();
                }
            }
        }, rvLaunch);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the attachView from initView and the binding from onCreateView.
        presenter.detachView();
        unbinder.unbind();
    }
}
