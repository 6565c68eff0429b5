/*
 * Shows the message list with pull-to-refresh and paged loading through NewsPresenter. The action
 * field remembers whether the pending request is a refresh or a load-more, and setData uses it to
 * decide whether to clear or append. The total from the response meta decides when paging stops,
 * and noData hides the list and shows the empty panel.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.NewsAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.NewsBean;
import com.valrezo.wuhua.mvp.presenter.NewsPresenter;
import com.valrezo.wuhua.mvp.view.INewsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//消息
public class NewsActivity extends BaseActivity implements INewsActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;

    private NewsPresenter presenter;
    private NewsAdapter newsAdapter;
    private List<NewsBean.DataBean> newsBeans = new ArrayList<>();
    private int total;
    /**
     * Shared between request and reply: it must be set before each getNews call so that setData
     * knows whether to clear first.
     */
    private int action = 1; //1 刷新  2 加载更多

    @Override
    public int intiLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息");
        presenter = new NewsPresenter();
        presenter.attachView(this);

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(R.layout.item_news, newsBeans);
        rvNews.setAdapter(newsAdapter);
    }

    @Override
    public void initData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and marks the reply to replace the list.
                action = 1;
                presenter.getNews(1);
            }
        });
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (newsBeans.size() < total) {
                    action = 2;
                    // The page number comes from the items already held, assuming ten per page:
                    // e.g. 20 loaded gives page 3. With a total of 25 and 25 loaded, loadMoreEnd
                    // stops further requests.
                    presenter.getNews(newsBeans.size() / 10 + 1);
                } else {
                    newsAdapter.loadMoreEnd();
                }
            }
        }, rvNews);
        // The first load leaves action at its initial 1, so the reply replaces the empty list.
        presenter.getNews(1);
    }

    @Override
    public void setData(NewsBean bean) {
        if (action == 1) {
            newsBeans.clear();
        }
        // total is refreshed from every page's meta, so later load-more checks use the newest
        // count.
        total = bean.getMeta().getTotal();
        newsBeans.addAll(bean.getData());
        newsAdapter.setNewData(newsBeans);
        swipe.setRefreshing(false);
        swipe.setVisibility(View.VISIBLE);
        llyNoDate.setVisibility(View.GONE);
    }

    @Override
    public void noData() {
        swipe.setRefreshing(false);
        swipe.setVisibility(View.GONE);
        llyNoDate.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
