/*
 * Shows a paged, filterable list of community posts with pull-to-refresh, load-more, and like and
 * collect actions. initView attaches a CommunityPresenter and requests the regions and the first
 * page; initData wires the adapter to the shared communityBeans list, which the ICommunityFragment
 * callbacks then fill or update. Every getPostsList call sends the page, code (region) and type
 * (post type) fields, and action decides whether the reply replaces the list (1) or is appended to
 * it (2). The region and post-type popups are built only in getRegionResult, so their header taps
 * do nothing before then. Like and collection changes arrive through setResult or an EventBus
 * event and are applied to the matching item in place.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.CommunityAdapter;
import com.valrezo.wuhua.base.BaseFragment;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.dialog.PopPostsType;
import com.valrezo.wuhua.dialog.PopRegion;
import com.valrezo.wuhua.event.LikeOrCollectionEvent;
import com.valrezo.wuhua.event.PostsSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.CommunityPresenter;
import com.valrezo.wuhua.mvp.view.ICommunityFragment;
import com.valrezo.wuhua.ui.activity.PersonInfoActivity;
import com.valrezo.wuhua.ui.activity.PostActivity;
import com.valrezo.wuhua.ui.activity.PostDetailActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements ICommunityFragment {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_presen)
    TextView tvPresen;
    @BindView(R.id.img_presen_type)
    ImageView imgPresenType;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.img_region_type)
    ImageView imgRegionType;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Set in onCreateView and released in onDestroyView; the view fields are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_level)
    LinearLayout llyLevel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;
    private PopRegion popRegion;
    private CommunityPresenter presenter;
    private CommunityAdapter communityAdapter;
    private List<CommunityBean.DataBean> communityBeans;
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans;
    private PopPostsType popPostsType;
    /**
     * Total post count from the last reply's meta; load-more stops once the list holds this many
     * items.
     */
    private int total;
    /**
     * 1 means the next list reply clears the list first; 2 means it is appended. Anything that
     * reloads from page 1 must set this back to 1.
     */
    private int action = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_community;
    }

    /**
     * Region filter sent with every list request; "0" is also the code of the entry that
     * getRegionResult prepends and selects by default.
     */
    private String code = "0";
    /**
     * Post-type filter, stored as the popup position in text form, so position 0 matches this
     * initial "0".
     */
    private String type = "0";

    @Override
    public void initView() {
        imgLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("圈子");
        tvRight.setText("发帖");
        presenter = new CommunityPresenter();
        presenter.attachView(this);
        presenter.getRegion();
        action = 1;
        presenter.getPostsList(page, code, type);

        // The adapter built in initData wraps communityBeans itself, so later clear and addAll
        // calls change what the RecyclerView shows.
        typeSelectRegionBeans = new ArrayList<>();
        communityBeans = new ArrayList<>();

    }

    @Override
    public void initData() {


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommunity.setLayoutManager(manager);

        // The adapter and the fragment share one list, so the positions passed to the click
        // handler index communityBeans directly.
        communityAdapter = new CommunityAdapter(getActivity(), R.layout.item_community, communityBeans);
        rvCommunity.setAdapter(communityAdapter);
        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_thumb:
                        LogUtils.e("个人详情");
                        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                        intent.putExtra("id", communityBeans.get(position).getMember_id());
                        startActivity(intent);
                        break;
                    case R.id.layout_community:
                        LogUtils.e("内容");
                        Intent intent1 = new Intent(getActivity(), PostDetailActivity.class);
                        // Post ids are passed as strings, built by concatenating with an empty
                        // string; the member id in the branch above is passed as returned.
                        intent1.putExtra("id", "" + communityBeans.get(position).getId());
                        startActivity(intent1);
                        break;
                    case R.id.lly_comment:
                        LogUtils.e("评论");
                        Intent intent2 = new Intent(getActivity(), PostDetailActivity.class);
                        intent2.putExtra("id", "" + communityBeans.get(position).getId());
                        startActivity(intent2);
                        break;
                    case R.id.lly_collection:
                        LogUtils.e("收藏");
                        // Requires a logged-in user. The current has_collected state picks between
                        // removing and adding, and the row position goes with the request so
                        // setResult can update that row.
                        if (UserUtil.isLoginOrOpen(getActivity())) {
                            if (communityBeans.get(position).isHas_collected()) {
                                presenter.postNoCollection("" + communityBeans.get(position).getId(), position);
                            } else {
                                presenter.postCollection("" + communityBeans.get(position).getId(), position);
                            }

                        }
                        break;
                    case R.id.lly_zan:
                        LogUtils.e("点赞");
                        // Like toggling follows the same pattern as collection: has_likes picks
                        // unlike or like.
                        if (UserUtil.isLoginOrOpen(getActivity())) {
                            if (communityBeans.get(position).isHas_likes()) {
                                presenter.postNoLike("" + communityBeans.get(position).getId(), position);
                            } else {
                                presenter.postLike("" + communityBeans.get(position).getId(), position);
                            }
                        }
                        break;
                }


            }
        });
        RefreshData();
    }

    /**
     * Installs both paging triggers: pull-to-refresh reloads page 1 in replace mode, and load-more
     * appends the next page.
     */
    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                page = 1;
                presenter.getPostsList(page, code, type);
            }
        });
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is derived from the current list size, treating a page as ten
                // items. For example, 25 of 40 items gives 25 / 10 + 1 = 3. Once the size reaches
                // total, the adapter is told there is nothing more to load.
                if (communityBeans.size() < total) {
                    action = 2;
                    page = communityBeans.size() / 10 + 1;
                    presenter.getPostsList(page, code, type);
                } else {
                    communityAdapter.loadMoreEnd();
                }
            }
        }, rvCommunity);

    }

    @Override
    public void getRegionResult(TypeSelectRegionBean bean) {

        // Rebuilds the region list with a leading entry of code "0" and marks it selected. It then
        // creates both filter popups, which is why onViewClicked checks them for null.
        typeSelectRegionBeans.clear();
        typeSelectRegionBeans.add(new TypeSelectRegionBean.DataBean("0", "不限区域"));
        typeSelectRegionBeans.addAll(bean.getData());
        typeSelectRegionBeans.get(0).setSelect(true);
        popRegion = new PopRegion(getActivity(), typeSelectRegionBeans, new PopRegion.OnSelectLinstener() {
            @Override
            public void onselect(int position) {
                tvRegion.setText(typeSelectRegionBeans.get(position).getName());
                // Picking a region changes the filter, so paging restarts at page 1 and the reply
                // replaces the list.
                code = typeSelectRegionBeans.get(position).getCode();
                action = 1;
                page = 1;
                presenter.getPostsList(page, code, type);
                popRegion.dismiss();
            }
        });
        popPostsType = new PopPostsType(getActivity(), new PopPostsType.OnSelectLinstener() {
            @Override
            public void onselect(int position, String typeName) {
                action = 1;
                page = 1;
                // Picking a post type likewise resets to page 1 in replace mode, with the popup
                // position as the type code.
                type = position + "";
                tvPresen.setText(typeName);
                presenter.getPostsList(page, code, type);
            }
        });

    }

    @Override
    public void setPostListData(CommunityBean bean) {
        // In replace mode the old items are dropped before the new page is added. In append mode
        // the new page is added after them.
        if (action == 1) {
            communityBeans.clear();
        }
        total = bean.getMeta().getTotal();
        communityBeans.addAll(bean.getData());
        communityAdapter.setNewData(communityBeans);
        // A successful reply stops the refresh spinner and brings the list back if noData had
        // hidden it.
        swipe.setRefreshing(false);
        llyNoDate.setVisibility(View.GONE);
        rvCommunity.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LikeOrCollectionEvent(LikeOrCollectionEvent event) {
        // Resets to replace mode so a later list reply does not append to the list changed here.
        action = 1;
        for (int i = 0; i < communityBeans.size(); i++) {
            if (event.getId().equals(communityBeans.get(i).getId())) {
                if (event.getType().equals("like")) {
                    int like = Integer.parseInt(communityBeans.get(i).getLikes());
                    if (event.isFlag()) {
                        like++;
                        communityBeans.get(i).setLikes("" + like);
                        communityBeans.get(i).setHas_likes(event.isFlag());
                    } else {
                        like--;
                        communityBeans.get(i).setLikes("" + like);
                        communityBeans.get(i).setHas_likes(event.isFlag());
                    }
                } else {
                    if (event.isFlag()) {
                        communityBeans.get(i).setHas_collected(event.isFlag());
                    } else {
                        communityBeans.get(i).setHas_collected(event.isFlag());
                    }

                }
                communityAdapter.setNewData(communityBeans);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PostsSuccessEvent(PostsSuccessEvent event) {
        action = 1;
        page = 1;
        presenter.getPostsList(page, code, type);
    }

    @Override
    public void setResult(int position, String type, boolean flag) {
        action = 1;
        if (type.equals("like")) {
            int like = Integer.parseInt(communityBeans.get(position).getLikes());
            if (flag) {
                communityBeans.get(position).setLikes("" + (like+1));
                communityBeans.get(position).setHas_likes(flag);
            } else {
                like--;
                communityBeans.get(position).setLikes("" + like);
                communityBeans.get(position).setHas_likes(flag);
            }
        } else {
            if (flag) {
                communityBeans.get(position).setHas_collected(flag);
            } else {
                communityBeans.get(position).setHas_collected(flag);
            }

        }
        communityAdapter.setNewData(communityBeans);
    }

    @Override
    public void noData() {
        swipe.setRefreshing(false);
        llyNoDate.setVisibility(View.VISIBLE);
        rvCommunity.setVisibility(View.GONE);
    }


    /**
     * Page last requested; load-more recomputes it from the list size rather than incrementing it.
     */
    private int page = 1;

    @OnClick({R.id.lly_level, R.id.lly_region, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_level:
                // The popups are null until the region reply has arrived.
                if (popPostsType != null) {
                    popPostsType.showPopupWindow(view);
                }
                break;
            case R.id.lly_region:
                if (popRegion != null) {
                    popRegion.showPopupWindow(view);
                }
                break;
            case R.id.tv_right:
                // Opening the post editor requires a logged-in user.
                if (UserUtil.isLoginOrOpen(getActivity())) {
                    startActivity(new Intent(getActivity(), PostActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are unbound.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

}
