/*
 * Shows another member's profile and lets the user follow or unfollow them. initView reads the
 * member id from the starting intent and attaches a presenter, and initData asks that presenter
 * for the profile. The profile comes back through setPersonInfoData, which fills the views and
 * records the follow state. setResult repeats the profile request, so the views are redrawn from
 * fresh data. A tap on the follow button chooses follow or unfollow from the stored state.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.PersonInfoBean;
import com.valrezo.wuhua.mvp.presenter.PersonInfoPresenter;
import com.valrezo.wuhua.mvp.view.IPersonInfoActivity;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.UserUtil;

//个人资料
public class PersonInfoActivity extends BaseActivity implements IPersonInfoActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    private PersonInfoPresenter presenter;
    /**
     * Filled in initView from the intent's "id" extra; every presenter call and the follow-list
     * intent use it.
     */
    private String member_id = "";
    /**
     * Copy of the last loaded profile's has_followed flag, changed only in setPersonInfoData; it
     * decides whether a tap on the follow button unfollows or follows.
     */
    private boolean hasFollowed;

    @Override
    public int intiLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("个人资料");
        // The starting intent must carry the member id under "id"; the presenter is attached right
        // after, so initData can use it.
        member_id = getIntent().getExtras().getString("id");
        presenter = new PersonInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        presenter.getPersonInfo(member_id);
    }

    @Override
    public void setPersonInfoData(PersonInfoBean bean) {
        GlideUtil.loadCircleImg(this, bean.getAvatar(), imgThumb);
        tvName.setText(bean.getNickname());
        tvSignature.setText(bean.getSignature());
        tvFollowing.setText(bean.getFollowing());
        tvFollowers.setText(bean.getFollowers());
        hasFollowed = bean.isHas_followed();
        tvFollow.setText(hasFollowed ? "已关注" : "+ 关注");
        // A followed member gets the selected state, so a state-based background can set the
        // button apart, matching the text set above.
        tvFollow.setSelected(hasFollowed);
    }

    @Override
    public void setResult() {
        presenter.getPersonInfo(member_id);
    }

    @OnClick({R.id.img_left, R.id.tv_follow, R.id.lly_following, R.id.lly_followers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_follow:
                // The follow request is sent only when UserUtil.isLoginOrOpen returns true.
                if (UserUtil.isLoginOrOpen(this)) {
                    if (hasFollowed) {
                        presenter.postNoFollow(member_id);
                    } else {
                        presenter.postFollow(member_id);
                    }
                }
                break;
            case R.id.lly_following:
                startFollow(MyFollowActivity.FOLLOW);
                break;
            case R.id.lly_followers:
                startFollow(MyFollowActivity.FANS);
                break;
        }
    }

    /**
     * Opens MyFollowActivity for this member, passing which list to show under "type", OTHER under
     * "code" and the member id under "id".
     */
    private void startFollow(String type) {
        Intent intent = new Intent(this, MyFollowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", MyFollowActivity.OTHER);
        intent.putExtra("id", member_id);
        startActivity(intent);
    }
}
