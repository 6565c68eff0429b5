/*
 * Lists either the user's collected posts or the user's own posts, chosen by the "type" extra,
 * with pull-to-refresh and paged loading. initView picks the texts, attaches a
 * MyCollectionPresenter and requests page 1. The presenter answers through setPostListData, noData
 * and setResult. The action field records whether the next result replaces the list (1) or appends
 * to it (2), and page together with total drives load-more. Like and collect toggles go through
 * the presenter, and results from either setResult or a bus LikeOrCollectionEvent update the
 * matching item's count and flags in place.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.CommunityAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.event.LikeOrCollectionEvent;
import com.valrezo.wuhua.mvp.presenter.MyCollectionPresenter;
import com.valrezo.wuhua.mvp.view.IMyCollectionActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity implements IMyCollectionActivity
{

    /**
     * Type values sent to the presenter and compared in initView: MESSAGE selects the posts texts
     * and COLLECTION selects the collection texts.
     */
    public static final String MESSAGE = "2";
    public static final String COLLECTION = "3";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Remains empty when the extra matches neither constant, leaving the layout's own title.
     */
    private String mType ="";
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MyCollectionPresenter presenter;
    private CommunityAdapter communityAdapter;
    private List<CommunityBean.DataBean> communityBeans;
    /**
     * 1 means the next list result replaces the current items; 2 means it is appended.
     */
    private int action = 1;
    private int page =1;
    /**
     * Total count from the last response's meta, compared with the loaded size to decide whether
     * more pages exist.
     */
    private int total;//总记录数
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;


    @Override
    public int intiLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers this activity on the event bus so that LikeOrCollectionEvent reaches it.
        return true;
    }

    @Override
    public void initView() {
        mType = getIntent().getExtras().getString("type");
        if (COLLECTION.equals(mType))
        {
            tvTitle.setText("我的收藏");
            tvContent.setText("暂无收藏");
        }else if (MESSAGE.equals(mType))
        {
            tvTitle.setText("我的发帖");
            tvContent.setText("暂无发帖");
        }


        presenter = new MyCollectionPresenter();
        presenter.attachView(this);

        action = 1;
        // page is still 1 and action is 1, so this first response replaces the list.
        presenter.getPostsList(page,mType);

        communityBeans = new ArrayList<>();
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollection.setLayoutManager(manager);
        // The adapter is given communityBeans itself, and later setNewData calls pass the same
        // list back after it changes.
        communityAdapter = new CommunityAdapter(this, R.layout.item_community,communityBeans);
        rvCollection.setAdapter(communityAdapter);

        RefreshData();

        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes communityBeans directly, since that is the list the adapter
                // shows.
                switch (view.getId()) {
                    case R.id.img_thumb:
                        LogUtils.e("个人详情");
                        Intent personIntent = new Intent(MyCollectionActivity.this, PersonInfoActivity.class);
                        personIntent.putExtra("id",communityBeans.get(position).getMember_id());
                        startActivity(personIntent);
                        break;
                    case R.id.lly_zan:
                        LogUtils.e("点赞");
                        // The current flag chooses the opposite request, so a liked post is
                        // unliked. The position is passed along so that setResult updates the
                        // right row.
                        if (communityBeans.get(position).isHas_likes())
                        {
                            presenter.postNoLike(""+communityBeans.get(position).getId(),position);
                        }else {
                            presenter.postLike(""+communityBeans.get(position).getId(),position);
                        }

                        break;
                    case R.id.lly_collection:
                        LogUtils.e("收藏");
                        if (communityBeans.get(position).isHas_collected())
                        {
                            presenter.postNoCollection(""+communityBeans.get(position).getId(),position);
                        }else {
                            presenter.postCollection(""+communityBeans.get(position).getId(),position);
                        }
                        break;
                    case R.id.layout_community:
                        LogUtils.e("内容");
                        // The content area and the comment button both open the detail screen with
                        // the post id as a string.
                        Intent intent2 = new Intent(MyCollectionActivity.this, PostDetailActivity.class);
                        intent2.putExtra("id",""+communityBeans.get(position).getId());
                        startActivity(intent2);
                        break;
                    case R.id.lly_comment:
                        LogUtils.e("评论");
                        Intent intent = new Intent(MyCollectionActivity.this, PostDetailActivity.class);
                        intent.putExtra("id",""+communityBeans.get(position).getId());
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    /**
     * Applies a like or collect change to every loaded item with the same id. Example: likes "5"
     * with flag true becomes "6" and has_likes true, while flag false gives "4" and has_likes
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LikeOrCollectionEvent(LikeOrCollectionEvent event)
    {
        action = 1;
        for (int i = 0;i<communityBeans.size();i++)
        {
            if (event.getId().equals(communityBeans.get(i).getId()))
            {
                if (event.getType().equals("like"))
                {
                    // The like count is stored as a string and parsed here, so a non-numeric value
                    // throws NumberFormatException.
                    int zancount = Integer.parseInt(communityBeans.get(i).getLikes());
                    if (event.isFlag()){
                        //zan======================点赞
                        communityBeans.get(i).setLikes(""+(zancount+1));
                        communityBeans.get(i).setHas_likes(event.isFlag());
                    }else {
                        communityBeans.get(i).setLikes(""+(zancount-1));
                        communityBeans.get(i).setHas_likes(event.isFlag());
                    }
                }else {
                    //collection========================收藏
                    if (event.isFlag()){
                        communityBeans.get(i).setHas_collected(event.isFlag());
                    }else {
                        communityBeans.get(i).setHas_collected(event.isFlag());
                    }
                }
                communityAdapter.setNewData(communityBeans);
            }
        }
    }

    /**
     * Only installs the refresh and load-more listeners; it does not fetch anything itself.
     */
    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 in replace mode.
                action=1;
                page = 1;
                presenter.getPostsList(page,mType);
            }
        });

        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (communityBeans.size() < total )
                {
                    action = 2;
                    // The next page is derived from the loaded count at 10 items per page. With 20
                    // loaded and a total of 35, page is 20/10+1 = 3. With 25 loaded, page is also
                    // 3, because integer division drops the remainder.
                    page = communityBeans.size()/10 +1;
                    presenter.getPostsList(page,mType);
                }else{
                    // Once the loaded size reaches total, the adapter shows its end-of-list state
                    // instead of requesting more.
                    communityAdapter.loadMoreEnd();
                }

            }
        }, rvCollection);
    }

    @Override
    public void setPostListData(CommunityBean communityBean) {
        if (action == 1)
        {
            // Only a replace result drops the old items; an append keeps them.
            communityBeans.clear();
        }
        total = communityBean.getMeta().getTotal();
        communityBeans.addAll(communityBean.getData());
        communityAdapter.setNewData(communityBeans);

        // Stops the refresh spinner after either kind of load and swaps the empty-state panel for
        // the list.
        swipe.setRefreshing(false);
        swipe.setVisibility(View.VISIBLE);
        llyNoDate.setVisibility(View.GONE);
    }

    @Override
    public void noData() {
        // Hides the list and shows the empty-state text chosen in initView.
        swipe.setRefreshing(false);
        swipe.setVisibility(View.GONE);
        llyNoDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResult(int position, String type, boolean flag) {
        action = 1;
        // position is the index that was passed to the presenter, and it must still be valid in
        // communityBeans. The count arithmetic matches the event handler above.
        if (type.equals("like"))
        {
            int zancount = Integer.parseInt(communityBeans.get(position).getLikes());
            if (flag){
                //zan======================点赞
                communityBeans.get(position).setLikes(""+(zancount+1));
                communityBeans.get(position).setHas_likes(flag);
            }else {
                communityBeans.get(position).setLikes(""+(zancount-1));
                communityBeans.get(position).setHas_likes(flag);
            }
        }else {
                //collection========================收藏
                if (flag){
                    communityBeans.get(position).setHas_collected(flag);
                }else {
                    communityBeans.get(position).setHas_collected(flag);
                }
            }
        communityAdapter.setNewData(communityBeans);
        }

    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

}
