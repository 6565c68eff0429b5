/*
 * Shows one comment, received through the intent as a serializable bean, as a list header, and
 * pages its replies below it with pull-to-refresh and load-more. initView reads the intent and
 * asks for the first page. initData then builds the adapter, header, footer and listeners, so the
 * bean must already be set when it runs. The presenter answers through setCommonList, noDate,
 * setCommLikeResult and setResult. The shared action flag tells setCommonList whether to replace
 * or append, and isParent with mPosition decide whom a sent reply is addressed to.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.ReplyAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.mvp.presenter.ReplyPresenter;
import com.valrezo.wuhua.mvp.view.IReplyActivity;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.Util;
import com.valrezo.wuhua.wrideg.KeyboardStateObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseActivity implements IReplyActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ed_content)
    EditText edContent;
    private ReplyAdapter replyAdapter;
    private List<CommentBean.DataBean> replyBeans;
    private ReplyPresenter presenter;
    /**
     * 1 means the next page result replaces the list (first page or refresh) and 2 means it is
     * appended (load more); it is set before each paging request.
     */
    private int action = 1;
    private View header;
    private ImageView imgThumb;
    private ImageView imgZan;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvZan;
    /**
     * Reply count reported in the server's meta; load-more stops once replyBeans holds this many.
     */
    private int total;
    private LinearLayout llyZan;
    /**
     * The parent comment from the intent; its id is passed with every page request and every
     * posted reply.
     */
    private CommentBean.DataBean dataBean;
    private View footerView;
    private String post_id;
    /**
     * When true, the next send goes to the reply at mPosition instead of the parent comment;
     * hiding the keyboard sets it back to false.
     */
    private boolean isParent = false;//是否已经开始回复
    /**
     * Index into replyBeans of the reply whose reply button was tapped; it is only read while
     * isParent is true.
     */
    private int mPosition;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            post_id = getIntent().getExtras().getString("id");
            dataBean = (CommentBean.DataBean) getIntent().getSerializableExtra("bean");
            LogUtils.e("id==>" + post_id);
        }
        tvTitle.setText("回复详情");

        presenter = new ReplyPresenter();
        presenter.attachView(this);

        // This first request takes the post id from the bean, whereas refresh, load-more and
        // setResult pass the "id" extra stored in post_id.
        presenter.getCommentData(1, dataBean.getPosts_id(), dataBean.getId());
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_reply;

    }


    @Override
    public void initData() {
        /*设置文章评论列表*/
        replyBeans = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvReply.setLayoutManager(manager);

        // The adapter also gets the parent comment's author id; replyBeans is the same list the
        // click handlers below index by position.
        replyAdapter = new ReplyAdapter(this, dataBean.getMember_id(), R.layout.item_reply, replyBeans);
        rvReply.setAdapter(replyAdapter);
        header = LayoutInflater.from(this).inflate(R.layout.view_reply_header, null);
        // Inflated once and attached only by noDate; setCommonList removes it again when data
        // arrives.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null);
        TextView tv_content = (TextView) footerView.findViewById(R.id.tv_content);
        tv_content.setText("暂无评论");
        replyAdapter.addHeaderView(header);

        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position passed in is used directly as an index into replyBeans for every
                // child view handled here.
                switch (view.getId()) {
                    case R.id.img_thumb:
//查看别人的详细资料
                        Intent intent1 = new Intent(ReplyActivity.this, PersonInfoActivity.class);
                        intent1.putExtra("id", replyBeans.get(position).getMember_id());
                        startActivity(intent1);
                        break;
                    case R.id.tv_reply:
                        // Arms a targeted reply: it stores the index and puts the author's
                        // nickname in the hint, then opens the keyboard; the send action in
                        // initComment reads this state.
                        isParent = true;
                        mPosition = position;
                        edContent.setHint("回复: " + replyBeans.get(position).getNickname());
                        Util.showSoftInputFromWindow(ReplyActivity.this, edContent);
                        break;
                    // The current has_likes flag picks unlike or like; the presenter reports back
                    // through setCommLikeResult with this same position.
                    case R.id.lly_zan:
//                        点赞
                        if (replyBeans.get(position).isHas_likes()){
//                            取消点赞
                            presenter.postCommNoLike(replyBeans.get(position).getId(),position);
                        }else {
//                            点赞
                            presenter.postCommLike(replyBeans.get(position).getId(),position);
                        }
                        break;


                }
            }
        });


        // initHeaderView fills tvZan and imgZan, which setCommLikeResult writes to; RefreshData
        // needs replyAdapter, which was created above.
        initHeaderView();
        RefreshData();
        initComment();


    }


    public void initComment() {
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts; the text goes as typed, and returning
                // false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!isParent) {
                        // Reply to the parent comment: the post id from the extras, the parent's
                        // id and the parent's author id.
                        presenter.postComment(post_id, edContent.getText().toString(), dataBean.getId(), dataBean.getMember_id());
                    } else {
                        // Reply to a listed reply: it uses that reply's post id and author id, but
                        // still passes the parent comment's id.
                        presenter.postComment(replyBeans.get(mPosition).getPosts_id(), edContent.getText().toString(), dataBean.getId(), replyBeans.get(mPosition).getMember_id());

                    }
                }
                return false;
            }
        });

        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        LogUtils.e("显示");
                    }

                    @Override
                    public void onKeyboardHide() {
                        LogUtils.e("隐藏");
                        // Closing the keyboard drops a targeted reply, so the next send goes back
                        // to the parent comment and the hint is cleared.
                        isParent = false;
                        edContent.setHint("");
                    }
                });

    }

    @Override
    public void setCommonList(CommentBean bean) {
        // On load-more (action 2) the page is appended instead: 10 items held plus a page of 10
        // gives 20.
        if (action == 1) {
            replyBeans.clear();
        }
        // total is refreshed from each page, so load-more always compares against the latest
        // count.
        total = bean.getMeta().getTotal();
        replyBeans.addAll(bean.getData());
        replyAdapter.setNewData(replyBeans);
        swipe.setRefreshing(false);
        // Data arrived, so any "no data" footer left by noDate is taken off.
        replyAdapter.removeAllFooterView();
    }

    @Override
    public void noDate() {
        // Removing all footers first keeps at most one copy of footerView attached.
        swipe.setRefreshing(false);
        replyAdapter.removeAllFooterView();
        replyAdapter.addFooterView(footerView);
    }

    @Override
    public void setCommLikeResult(int position, boolean isLiked) {
        // -1 marks the header's parent comment, as initHeaderView's like handler passes it; any
        // other value indexes replyBeans.
        if (position==-1){
            // Likes are kept as a decimal string, so they are parsed, moved by one and written
            // back: "5" becomes "6" on like and "4" on unlike.
            int likes = Integer.parseInt(dataBean.getLikes());

            if (isLiked) {
                ++likes;
                dataBean.setLikes(""+likes);
                dataBean.setHas_likes(isLiked);
            } else {
                dataBean.setLikes("" + (likes - 1));
                dataBean.setHas_likes(isLiked);
            }
            // The header sits outside the adapter's data, so its count and icon are set by hand
            // here.
            tvZan.setText(dataBean.getLikes());
            imgZan.setSelected(isLiked);
        } else {
            int likes = Integer.parseInt(replyBeans.get(position).getLikes());
            if (isLiked) {
                ++likes;
                replyBeans.get(position).setLikes(""+likes);
                replyBeans.get(position).setHas_likes(isLiked);
            }else {
                replyBeans.get(position).setLikes("" + (likes - 1));
                replyBeans.get(position).setHas_likes(isLiked);
            }
            // Rebinds the list so the changed count and like flag are shown.
            replyAdapter.setNewData(replyBeans);
        }


    }

    private void RefreshData() {

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1 and replaces the list.
                action = 1;
                presenter.getCommentData(1, post_id, dataBean.getId());
            }
        });


        replyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

                                               @Override
                                               public void onLoadMoreRequested() {
                                                   // Requests more only while fewer items are held than
                                                   // the server's total; otherwise the adapter is told
                                                   // there is nothing left.
                                                   if (replyBeans.size() < total) {
                                                       action = 2;
                                                       // The page number assumes ten replies per page: 20
                                                       // items held gives 20 / 10 + 1 = page 3.
                                                       presenter.getCommentData(replyBeans.size() / 10 + 1, post_id, dataBean.getId());
                                                   } else {
                                                       replyAdapter.loadMoreEnd();
                                                   }
                                               }
                                           }

                , rvReply);
    }


    /**
     * Looks up the header's views, fills them from dataBean and makes its like area toggle the
     * parent comment's like.
     */
    public void initHeaderView() {
        imgThumb = (ImageView) header.findViewById(R.id.img_thumb);
        imgZan = (ImageView) header.findViewById(R.id.img_zan);
        tvName = (TextView) header.findViewById(R.id.tv_name);
        tvContent = (TextView) header.findViewById(R.id.tv_content);
        tvTime = (TextView) header.findViewById(R.id.tv_time);
        tvZan = (TextView) header.findViewById(R.id.tv_zan);
        llyZan = (LinearLayout) header.findViewById(R.id.lly_zan);


        GlideUtil.loadCircleImg(this, dataBean.getAvatar(), imgThumb);
        tvName.setText(dataBean.getNickname());
        tvTime.setText(dataBean.getCreated_at());
        tvZan.setText(dataBean.getLikes());
        tvContent.setText(dataBean.getContent());
        // The selected state of the like icon mirrors has_likes.
        if (dataBean.isHas_likes()) {
            imgZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
        }


        llyZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 makes setCommLikeResult update the header instead of a list row.
                if (dataBean.isHas_likes()) {
//                    取消点赞
                    presenter.postCommNoLike(dataBean.getId(),-1);
                } else {
//                    点赞
                    presenter.postCommLike(dataBean.getId(),-1);
                }
            }
        });

    }

    @OnClick({R.id.img_left})
    public void onViewClicked() {
        // The back image closes the screen.
        finish();
    }

    /*提交回复之后的回调*/

    @Override
    public void setResult() {
        // After a reply is posted, page 1 is fetched again and replaces the list, so it matches
        // the server.
        action = 1;
        presenter.getCommentData(1, post_id, dataBean.getId());

    }
}
