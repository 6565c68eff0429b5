/*
 * Shows one post with its comment thread. initView reads the post id from the intent extras and
 * builds a comment list whose header holds the author row and a nested list of the post's content
 * pieces, then asks PostDetailPresenter for the post. The IPostDetailActivity overrides receive
 * results and fill or refresh the screen. Comments are paged through the shared action flag and
 * total count: page 1 replaces the list, later pages append. Like and collection taps call the
 * presenter and also post a LikeOrCollectionEvent on the default EventBus.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.CommentAdapter;
import com.valrezo.wuhua.adapter.PostDetailAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.bean.PostDetailBean;
import com.valrezo.wuhua.dialog.BaseDialog;
import com.valrezo.wuhua.dialog.ReportDialog;
import com.valrezo.wuhua.event.LikeOrCollectionEvent;
import com.valrezo.wuhua.mvp.presenter.PostDetailPresenter;
import com.valrezo.wuhua.mvp.view.IPostDetailActivity;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.HttpUtil.HttpConfig;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.StringUtil;
import com.valrezo.wuhua.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity - Post details
 */
public class PostDetailActivity extends BaseActivity implements IPostDetailActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Adapter for rvComment; its data is commentBeans. It shows headerView above the comments and
     * shows footerView only after noDate.
     */
    private CommentAdapter commentAdapter;
    /**
     * Nested list inside headerView that renders the post body, one row per entry of thumbList.
     */
    private RecyclerView rvPostDetail;
    //核心内容
    private PostDetailAdapter postDetailAdapter;
    /**
     * Pieces of the post content split at each ★ marker; setPostsDetail rebuilds it and
     * postDetailAdapter displays it.
     */
    private List<String> thumbList = new ArrayList<>();

    private ImageView imgThumb;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvAllPostsNum;

    private View headerView;
    private View footerView;
    /**
     * Comments loaded so far across pages. Its size picks the next page in RefreshData, and
     * item-click positions index into it.
     */
    private List<CommentBean.DataBean> commentBeans;
    private PostDetailPresenter presenter;
    private String post_id;
    /**
     * Starts as an empty bean so the avatar and like/collection handlers have an object before
     * setPostsDetail replaces it with loaded data.
     */
    private PostDetailBean.DataBean dataBean;
    private ReportDialog reportDialog;
    /**
     * Comment total from the last page response; load-more stops once commentBeans reaches it.
     */
    private int total;
    /**
     * 1 makes the next comment response replace the list, 2 makes it append; every request site
     * sets it before calling getCommentData.
     */
    private int action = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected boolean isBindEventBus() {
        // This screen only posts LikeOrCollectionEvent through EventBus.getDefault() and has no
        // subscriber methods.
        return false;
    }

    @Override
    public void initView() {
        // Without extras, post_id stays null and is still passed to the presenter below.
        if (getIntent().getExtras() != null) {
            post_id = getIntent().getExtras().getString("id");
            LogUtils.e("id==>" + post_id);
        }
        tvTitle.setText("圈子");
        presenter = new PostDetailPresenter();
        presenter.attachView(this);
        presenter.getPostsDetailData(post_id);

        dataBean = new PostDetailBean.DataBean();
        commentBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        // The adapter shares the same commentBeans list that setCommonList clears and fills.
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, commentBeans);
        rvComment.setAdapter(commentAdapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.view_post_detail, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null);
        ((TextView) footerView.findViewById(R.id.tv_content)).setText("暂无评论");
        // With the header added, the comment rows scroll below the author row and the post body in
        // one list.
        commentAdapter.addHeaderView(headerView);
        imgThumb = (ImageView) headerView.findViewById(R.id.img_thumb);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        tvAllPostsNum = (TextView) headerView.findViewById(R.id.tv_all_posts_num);
        rvPostDetail = (RecyclerView) headerView.findViewById(R.id.rv_postDetail);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostDetail.setLayoutManager(manager1);
        postDetailAdapter = new PostDetailAdapter(this, R.layout.item_post_detail, thumbList);
        rvPostDetail.setAdapter(postDetailAdapter);

        // position indexes commentBeans directly. The avatar opens PersonInfoActivity for the
        // commenter. The comment block and its text both open ReplyActivity with the comment id
        // and the comment as a Serializable. The like area chooses postCommNoLike or postCommLike
        // from the comment's current has_likes flag and passes position so setCommLikeResult can
        // update that row.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_thumb:
                        Intent intent = new Intent(PostDetailActivity.this, PersonInfoActivity.class);
                        intent.putExtra("id", commentBeans.get(position).getMember_id());
                        startActivity(intent);
                        break;
                    case R.id.lly_comment:
                        Intent intent2 = new Intent(PostDetailActivity.this, ReplyActivity.class);
                        intent2.putExtra("id", commentBeans.get(position).getId());
                        intent2.putExtra("bean", (Serializable) commentBeans.get(position));
                        startActivity(intent2);
                        break;
                    case R.id.lly_zan:
                        if (commentBeans.get(position).isHas_likes()) {
                            presenter.postCommNoLike(commentBeans.get(position).getId(), position);

                        } else {
                            presenter.postCommLike(commentBeans.get(position).getId(), position);

                        }
                        break;
                    case R.id.tv_content:
                        Intent intent3 = new Intent(PostDetailActivity.this, ReplyActivity.class);
                        intent3.putExtra("id", commentBeans.get(position).getId());
                        intent3.putExtra("bean", (Serializable) commentBeans.get(position));
                        startActivity(intent3);
                        break;
                }
            }
        });

        // dataBean is read at click time, so a tap before the post loads uses the placeholder
        // bean's member id.
        imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                intent.putExtra("id", dataBean.getMember_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first after creation, resets to replace mode and reloads
        // comment page 1.
        action = 1;
        presenter.getCommentData(1, post_id, "0");
    }

    @Override
    public void initData() {
        // The dialog is built for post_id; its click callback does nothing here.
        reportDialog = new ReportDialog(this, post_id, new BaseDialog.OnDialogClick() {
            @Override
            public void dialogClick(int which) {

            }
        });
        // Both helpers use swipe, commentAdapter and edComment, and rely on the adapter that
        // initView creates.
        RefreshData();
        initComment();
    }

    @Override
    public void setPostsDetail(PostDetailBean bean) {
        dataBean = bean.getData();
        GlideUtil.loadCircleImg(this, dataBean.getAvatar(), imgThumb);
        tvName.setText(dataBean.getNickname());
        tvTime.setText(dataBean.getCreated_at());
        tvZan.setText(dataBean.getLikes());
        // imgZan's selected state mirrors has_likes, and onViewClicked reads the same dataBean
        // flags to choose like or unlike.
        if (dataBean.isHas_likes()) {
            imgZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
        }
        if (dataBean.isHas_collected()) {
            imgRight.setBackgroundResource(R.mipmap.icon_collection_s);
            imgRight.setSelected(true);
        } else {
            imgRight.setBackgroundResource(R.mipmap.icon_collection_no_white);
            imgRight.setSelected(false);
        }
        // Cleared first so a reload does not duplicate pieces.
        thumbList.clear();
        List<String> alls = StringUtil.getAllInSymbol(bean.getData().getContent(), "★");
        for (int i = 0; i < alls.size(); i++) {
            LogUtils.e("item==》" + alls.get(i));
            // Pieces of seven characters or fewer are added unchanged; longer ones are compared
            // with "/upload" through getIndexInSymbol(piece, 7).
            if (alls.get(i).length() > 7) {
                // relative upload paths are served from the image host
                if (StringUtil.getIndexInSymbol(alls.get(i), 7).equals("/upload")) {
                    thumbList.add(HttpConfig.IMG_URL + alls.get(i));
                } else {
                    thumbList.add(alls.get(i));
                }
            } else {
                thumbList.add(alls.get(i));
            }

        }
        // Hands the adapter the same thumbList it already holds, so it redraws the rows.
        postDetailAdapter.setNewData(thumbList);
    }

    @Override
    public void setResult() {
        // Refetches the post so setPostsDetail redraws the like count, like icon and collection
        // icon.
        presenter.getPostsDetailData(post_id);
    }

    @Override
    public void setCommResult() {
        // After a comment is posted, page 1 is reloaded in replace mode and the input is cleared.
        action = 1;
        presenter.getCommentData(1, post_id, "0");
        edComment.setText("");
    }

    @Override
    public void setCommLikeResult(int position, boolean isLike) {
        // Updates the row locally instead of refetching. For example, likes "4" with isLike true
        // becomes "5" with has_likes true; with isLike false it becomes "3" with has_likes false.
        int like = Integer.parseInt(commentBeans.get(position).getLikes());
        if (isLike) {
            like = like + 1;
            commentBeans.get(position).setLikes(like + "");
            commentBeans.get(position).setHas_likes(isLike);
        } else {
            like = like - 1;
            commentBeans.get(position).setLikes(like + "");
            commentBeans.get(position).setHas_likes(isLike);
        }
        commentAdapter.setNewData(commentBeans);
    }

    @Override
    public void setCommonList(CommentBean bean) {

        // The header count shows the server total, not the number loaded so far.
        tvAllPostsNum.setText("全部评论(" + bean.getMeta().getTotal() + ")");
        if (action == 1) {
            commentBeans.clear();
        }
        total = bean.getMeta().getTotal();
        commentBeans.addAll(bean.getData());
        commentAdapter.setNewData(commentBeans);
        swipe.setRefreshing(false);
        // Once data arrives, any "no comments" footer from noDate is removed.
        commentAdapter.removeAllFooterView();
    }

    @Override
    public void noDate() {
        // Zeroes the header count but leaves commentBeans as it is, then stops the spinner and
        // shows the "暂无评论" footer once.
        tvAllPostsNum.setText("全部评论(0)");
        swipe.setRefreshing(false);
        commentAdapter.removeAllFooterView();
        commentAdapter.addFooterView(footerView);
    }

    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh switches to replace mode and requests page 1.
                action = 1;
                presenter.getCommentData(1, post_id, "0");
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number counts ten comments per page. With 20 of 35 loaded it requests
                // page 20/10+1 = 3; with 35 of 35 loaded it calls loadMoreEnd and no request is
                // made.
                if (commentBeans.size() < total) {
                    action = 2;
                    presenter.getCommentData((commentBeans.size() / 10) + 1, post_id, "0");
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        }, rvComment);
    }

    /**
     * img_left closes the screen and lly_report shows the report dialog. lly_zan toggles the post
     * like and rly_right toggles the collection, each only when UserUtil.isLoginOrOpen returns
     * true.
     */
    @OnClick({R.id.img_left, R.id.rly_right, R.id.lly_zan, R.id.lly_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.lly_report:
                reportDialog.show();
                break;
            case R.id.lly_zan:
                if (UserUtil.isLoginOrOpen(this)) {
                    // The event carries the new state and post_id and is posted before the
                    // presenter request.
                    if (dataBean.isHas_likes()) {
                        EventBus.getDefault().post(new LikeOrCollectionEvent("like", false, post_id));
                        presenter.postNoLike(post_id);
                    } else {
                        EventBus.getDefault().post(new LikeOrCollectionEvent("like", true, post_id));

                        presenter.postLike(post_id);
                    }
                }

                break;
            case R.id.rly_right:
                if (UserUtil.isLoginOrOpen(this)) {
                    // Same toggle for collection, but here the request is made before the event is
                    // posted.
                    if (dataBean.isHas_collected()) {
                        presenter.postNoCollection(post_id);
                        EventBus.getDefault().post(new LikeOrCollectionEvent("collection", false, post_id));

                    } else {
                        presenter.postCollection(post_id);
                        EventBus.getDefault().post(new LikeOrCollectionEvent("collection", true, post_id));
                    }
                }
                break;
        }
    }

    public void initComment() {
        edComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action submits, using the text exactly as typed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {


                    presenter.postComment(post_id, edComment.getText().toString());
                }
                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });
    }
}
