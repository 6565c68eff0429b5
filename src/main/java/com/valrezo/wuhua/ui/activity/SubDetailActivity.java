/*
 * Shows the detail of one entry, picked by the "id" intent extra, and lets the user join it, phone
 * the organiser or open its location on a map. initView reads the extras, uses "type" to decide
 * whether the join button is shown, and asks SubDetailPresenter for the detail and the participant
 * list. The presenter answers through setData, which fills the header views and banner and keeps
 * coordinates and phone for later clicks, and through setJoinData, which refreshes the participant
 * grid. After a join, joinResult reloads both, and setJoinData relies on subInAdapter, which only
 * initData creates.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.BannerAdapter;
import com.valrezo.wuhua.adapter.SubInAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.SubDetailBean;
import com.valrezo.wuhua.bean.SubDetailNumBean;
import com.valrezo.wuhua.mvp.presenter.SubDetailPresenter;
import com.valrezo.wuhua.mvp.view.ISubDetailActivity;
import com.valrezo.wuhua.utils.Util;
import com.valrezo.wuhua.wrideg.StarBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class SubDetailActivity extends BaseActivity implements ISubDetailActivity {

    /**
     * Values compared with the "type" extra: LAUNCH makes the action view visible and DETIAL hides
     * it.
     */
    public static final String LAUNCH = "1";
    public static final String DETIAL = "2";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sb_lever)
    StarBar sbLever;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.rv_subin)
    RecyclerView rvSubin;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;

    /**
     * Created in initView and handed to subInAdapter in initData; setJoinData refills this same
     * list in place.
     */
    private List<SubDetailNumBean.DataBean> subDetailNumBeans;
    private SubInAdapter subInAdapter;

    private String id;

    /**
     * lat, log and tel are filled by setData and stay null until the detail arrives, so earlier
     * address or phone clicks pass those nulls on.
     */
    private String lat;
    private String log;
    private String tel;

    private SubDetailPresenter presenter;
    private String mType;

    @Override
    public int intiLayout() {
        return R.layout.activity_subin;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("约战详情");

        // Without extras, id stays null, the action view keeps its layout visibility, and the
        // presenter is still asked for data with a null id.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            mType = getIntent().getExtras().getString("type");
            // Any type other than the two constants leaves the action view as the layout declared
            // it.
            if (mType.equals(LAUNCH)) {
                tvAction.setVisibility(View.VISIBLE);
            } else if (mType.equals(DETIAL)) {
                tvAction.setVisibility(View.GONE);
            }
        }


        // The view is attached before the two requests so the presenter can deliver its answers to
        // setData and setJoinData.
        presenter = new SubDetailPresenter();
        presenter.attachView(this);
        presenter.getData(id);
        presenter.getJoinNum(id);
        subDetailNumBeans = new ArrayList<>();


    }

    @Override
    public void setData(SubDetailBean data) {
        tvName.setText(data.getName());
        sbLever.setIsOnTouch(false);
        // Stars, longitude and latitude arrive as strings and are parsed, so a non-numeric value
        // throws NumberFormatException here.
        sbLever.setStarMark(Float.parseFloat(data.getStars()));
        // Shows joined over limit, for example 3 joined of 10 gives "3/10".
        tvPerson.setText(data.getJoin_count() + "/" + data.getLimit_count());
        // Util.getDistance takes longitude first, then latitude.
        String distance = Util.getDistance(this, Double.parseDouble(data.getLongitude()), Double.parseDouble(data.getLatitude()));
        tvDistance.setText(distance);
        tvTime.setText("时间：" + data.getStart_date() + "   " + data.getStart_time());
        tvStartName.setText("发起人：" + data.getCreate_member());
        // Only the first two labels are shown; with fewer labels the unused tag view keeps its
        // earlier text.
        if (data.getLabels().size() > 0) {
            tvTag1.setText(data.getLabels().get(0));
        }
        if (data.getLabels().size() > 1) {
            tvTag2.setText(data.getLabels().get(1));
        }
        tvAddress.setText(data.getAddress());
        if (data.getLabels().size() > 1) {
            tvTag2.setText(data.getLabels().get(1));
        }

        log = data.getLongitude();
        lat = data.getLatitude();
        tel = data.getTel();

        // This can only hide the action view; can_join being true never re-shows a view that the
        // "type" extra hid.
        if (data.isCan_join() == false) {
            tvAction.setVisibility(View.GONE);
        }

        // Runs on every setData, so a reload after joining sets up and restarts the banner again.
        initBanner(data.getAlbum());


    }

    @Override
    public void setJoinData(SubDetailNumBean data) {
        // Clearing and refilling keeps the list object the adapter was built with, then setNewData
        // redraws the grid.
        subDetailNumBeans.clear();
        subDetailNumBeans.addAll(data.getData());
        subInAdapter.setNewData(subDetailNumBeans);
    }

    @Override
    public void joinResult() {
        // After a join, both the detail (join count, can_join) and the participant grid are
        // fetched again.
        presenter.getData(id);
        presenter.getJoinNum(id);
    }

    /**
     * Sets up a circle-indicator banner that cycles through the album images every 3000 ms;
     * start() is called last so all settings apply.
     */
    private void initBanner(List<String> images) {

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerAdapter());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
    }

    @Override
    public void initData() {
        // Participants are laid out six per row, and nested scrolling is turned off on the list.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        rvSubin.setLayoutManager(manager);
        subInAdapter = new SubInAdapter(this, R.layout.item_subin, subDetailNumBeans);
        rvSubin.setAdapter(subInAdapter);
        rvSubin.setHasFixedSize(true);
        rvSubin.setNestedScrollingEnabled(false);
    }

    /**
     * Address opens MapActivity with "lat" and "log" as strings, action sends the join request for
     * id, the left image closes the screen, and phone opens the dialer prefilled with "tel:" plus
     * the stored number without placing the call.
     */
    @OnClick({R.id.tv_address, R.id.tv_action, R.id.img_left, R.id.img_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("log", log);
                startActivity(intent);
                break;
            case R.id.tv_action:
                presenter.postJoin(id);
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_phone:
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                mIntent.setData(Uri.parse("tel:" + tel));
                startActivity(mIntent);

                break;
        }
    }
}
